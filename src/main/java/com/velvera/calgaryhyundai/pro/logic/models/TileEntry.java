/*
 * Plain holder for one tile element: its label, its action and an optional value.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

import com.velvera.calgaryhyundai.pro.logic.TileAction;

public final class TileEntry {
    public String name;
    public TileAction action;
    public String value;
}
