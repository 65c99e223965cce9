/*
 * Abstract base whose subclasses each supply their data as one String through getData.
 */
package com.telnelix.obd.bean;

public abstract class ChartInf {

    public abstract String getData();
}
