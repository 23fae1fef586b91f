/*
 * Carries one key-value item addressed to a table. The three-argument constructor stamps it with
 * the creation time in milliseconds. toString and deserialize both go through Piping, so a
 * record's string form can be turned back into a record.
 */
package com.talvazo.hedgefund.event;

import com.talvazo.hedgefund.discrete.TableName;
import com.talvazo.hedgefund.time.DateTime;
import com.talvazo.hedgefund.util.Piping;

import java.io.Serializable;

public class RecordNosql implements Serializable {

	private String							itemKey;
	private String							storedValue;
	private TableName 						tableName;
	private Long							timeInMsec;
	
	/**
	 * Leaves every field null, including timeInMsec, which only the other constructor fills.
	 */
	public RecordNosql() {
	}
	
	public RecordNosql(String itemKey, String storedValue, TableName tableName) {
		this.itemKey = itemKey;
		this.storedValue = storedValue;
		this.tableName = tableName;
		// The stamp reflects when the object was made, not any time carried by the stored value.
		this.timeInMsec = DateTime.getTimeMilisecondsNow();
	}

	//***********************************************
	// boilerplate getters and setters
	//***********************************************
	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getStoredValue() {
		return storedValue;
	}

	public void setStoredValue(String storedValue) {
		this.storedValue = storedValue;
	}

	public TableName getTableName() {
		return tableName;
	}

	public void setTableName(TableName tableName) {
		this.tableName = tableName;
	}

	public Long getTimeInMsec() {
		return timeInMsec;
	}

	public void setTimeInMsec(Long timeInMsec) {
		this.timeInMsec = timeInMsec;
	}

	//***********************************************
	// member functions
	//***********************************************
	public static RecordNosql deserialize(String invJson) {
		return Piping.deserialize(invJson, RecordNosql.class);
	}
	//************************************************
	// special for strings, constructs, and pretty print 
	//************************************************
	@Override
	public String toString() {
		// Output is in the form that deserialize takes.
		return Piping.serialize(this);
	}
	
}
