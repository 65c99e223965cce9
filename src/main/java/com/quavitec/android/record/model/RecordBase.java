/*
 * Empty common supertype; ShareImageBuilder.drawRecords branches on its TextRecord and MediaRecord
 * subclasses.
 */
package com.quavitec.android.record.model;

public class RecordBase{
}
