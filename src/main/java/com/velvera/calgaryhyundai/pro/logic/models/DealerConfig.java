/*
 * Plain holder filled once by DealerConfigLoader. After loading, the three arrays keep the XML's
 * element order and are never null.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

/**
 * The dealer's data from res/xml/dealer_config.xml. The strings are empty when absent, never null.
 */
public final class DealerConfig {
    public String databaseId;
    public String inventoryUrl;
    public String useNativeInventory;
    public String inventoryFeed;
    public String inventoryFallbackUrl;
    public BankEntry[] links;
    public TileEntry[] tiles;
    public ServiceEntry[] services;
}
