/*
 * Shows a simple message dialog inside a fragment, with a title, a message and one or two buttons.
 * The static show methods put the texts into the fragment arguments, onCreate reads them back, and
 * onCreateView fills the layout, falling back to a single OK button. Clicking either button
 * records that button's view tag and dismisses the dialog. onDismiss then forwards to a listener
 * set through setOnDismissListener, where getSelectedButton tells which button closed it.
 */
package com.norradex.inforino.core;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norradex.inforino.core.ui.InforinoButton;

import trikita.log.Log;

public class BaseDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "BaseDialog";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_BUTTONS = "ARG_BUTTONS";
    private static final String ARG_ORIENTATION = "ARG_ORIENTATION";

    /**
     * Stays "0" when the dialog is dismissed without a button press; otherwise it holds the
     * clicked view's tag.
     */
    private Object mSelectedButton = "0";
    private String mTitle;
    private String mMessage;
    private int mOrientation = LinearLayout.HORIZONTAL;
    private String[] mButtons;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Nullable
    public static BaseDialog show(@NonNull Fragment owner, String title, String message) {
        // Passing null buttons makes onCreateView show a single OK button.
        return show(owner, title, message, null);
    }

    @Nullable
    public static BaseDialog show(@NonNull Fragment owner, String title, String message, String[] buttons) {
        // Only one dialog allowed at the same time

        DialogFragment existing =
            (DialogFragment) owner.getChildFragmentManager().findFragmentByTag(TAG);
        // Only one dialog with this tag is kept per owner. A visible one blocks the new request
        // and show returns null, while a hidden leftover is dismissed and replaced.
        if (existing != null) {
            if (existing.isVisible()) {
                return null;
            } else {
                existing.dismiss();
            }
        }

        BaseDialog dialog = new BaseDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_MESSAGE, message);
        bundle.putStringArray(ARG_BUTTONS, buttons);
        dialog.setArguments(bundle);
        // Uses the owner's child fragment manager, which ties the dialog to that fragment rather
        // than to the activity; this is the same manager searched by tag above.
        dialog.show(owner.getChildFragmentManager(), TAG);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE, "");
            mMessage = getArguments().getString(ARG_MESSAGE, "");
            mButtons = getArguments().getStringArray(ARG_BUTTONS);
            // show never writes ARG_ORIENTATION, so dialogs made through it read the HORIZONTAL
            // default.
            mOrientation = getArguments().getInt(ARG_ORIENTATION, LinearLayout.HORIZONTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_base, container, false);

        LinearLayout btnGroup = rootView.findViewById(R.id.bd_button_group);
        btnGroup.setOrientation(mOrientation);
        // Set up for buttons
        InforinoButton btn1 = rootView.findViewById(R.id.dialog_ok);
        btn1.setOnClickListener(this);
        InforinoButton btn2 = rootView.findViewById(R.id.dialog_btn_2);
        btn2.setOnClickListener(this);

        if (mOrientation == LinearLayout.VERTICAL) {
            // In a vertical stack, each button spans the full width and takes the touch-area
            // height from StyleHelper.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  StyleHelper.getDimension(R.dimen.touch_area));
            btn1.setLayoutParams(params);
            btn2.setLayoutParams(params);
        }

        // A given buttons array must hold at least one entry, since the first entry is read
        // unconditionally below; a null array becomes a single OK.
        if (mButtons == null) {
            Log.d(TAG, "mButtons is null");
            mButtons = new String[]{"OK"};
        }



        btn1.setText(mButtons[0]);

        // Exactly two entries show the second button. One entry, or three or more, hide it, and
        // entries past the second are never shown.
        if (mButtons.length == 2) {
            btn2.setText(mButtons[1]);
        } else {
            btn2.setVisibility(View.GONE);
        }

        TextView view = rootView.findViewById(android.R.id.title);
        view.setText(mTitle);
        view = rootView.findViewById(android.R.id.content);
        view.setText(mMessage);

        // requestFeature must be called before the window gets its content, which DialogFragment
        // sets after onCreateView returns, so the title bar is removed here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Runs after super.onStart, widening the dialog window to match its parent's width
            // while the height follows the content.
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public void onClick(View v) {
        // The tag comes from the buttons in the dialog_base layout, so the value a caller sees
        // depends on what that layout assigns them.
        mSelectedButton = v.getTag();
        dismiss();
    }

    public Object getSelectedButton() {
        return mSelectedButton;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            // The listener receives the fragment's own dialog from getDialog rather than the
            // dialog argument.
            mOnDismissListener.onDismiss(getDialog());
        }
    }
}
