package com.norradex.inforino.core.api.dto;

/**
 * A city of ApplicationStyle's "cities" list. Nothing reads its fields yet, so it declares none.
 */
public class City {
}
