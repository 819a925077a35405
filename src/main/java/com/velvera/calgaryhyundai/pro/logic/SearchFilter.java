/*
 * Names the kinds of filter a vehicle search can apply; no behaviour is attached here.
 */
package com.velvera.calgaryhyundai.pro.logic;

public enum SearchFilter {
    BASE,
    LOCATION,
    NEWUSED,
    YEAR,
    MAKE,
    MODEL,
    STYLE,
    PRICE,
}
