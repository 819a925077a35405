/*
 * Plain holder for one link element's four attributes, filled by DealerConfigLoader.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

/**
 * A dealer link; banks are the links of type "bank".
 */
public final class BankEntry {
    public String type;
    public String id;
    public String name;
    public String url;
}
