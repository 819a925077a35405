/*
 * Names every action a configured tile can carry. DealerConfigLoader maps the tile's action
 * attribute onto these constants by exact name, so renaming a constant breaks any config that uses
 * the old name.
 */
package com.velvera.calgaryhyundai.pro.logic;

/**
 * The actions a tile can run, in the order ActionClickListener handles them.
 */
public enum TileAction {
    ABOUT_US,
    BANKS,
    SETTINGS,
    UPDATE,
    TOOLKIT,
    LINKS,
    CREDIT_FORM,
    DEALER_NEWS,
    DIAL_PHONE_NUMBER,
    FLASHLIGHT,
    INVENTORY,
    EXPRESS_PICKUP,
    INVENTORY_VIN_SCANNER,
    KBB,
    LOAN_CALCULATORS,
    LOCAL_GAS_PRICES,
    MANUFACTURER_NEWS,
    PARKING_ASSISTANT,
    POSTBOARD,
    PRIVACY_POLICY,
    REFERRAL_FORM,
    REWARDS_POINTS,
    ROADSIDE,
    SCHEDULE_SERVICE,
    URL,
    WELCOME_TILE,
}
