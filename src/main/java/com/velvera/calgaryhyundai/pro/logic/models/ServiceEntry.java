/*
 * Plain holder for one service element's type and scheduling address.
 */
package com.velvera.calgaryhyundai.pro.logic.models;

public final class ServiceEntry {
    public String type;
    public String scheduleUrl;
}
