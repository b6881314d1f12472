/*
 * Holds the outcome of comparing two cell maps: the standard map, the map being compared, and
 * three string sets for combinations that are missing, new or unmatched at the source. The getters
 * and setters hand over the stored references directly, so changes a caller makes to a returned
 * map or set show up here. No method here fills the sets; they hold whatever the constructor or
 * setters were given.
 */
package com.org.xls;

import java.util.HashMap;
import java.util.Set;

public class ResultingExcelInfo {
	
	public HashMap<String, String> getDataToBeComapare() {
		return dataToBeComapare;
	}
	public void setDataToBeComapare(HashMap<String, String> dataToBeComapare) {
		this.dataToBeComapare = dataToBeComapare;
	}
	public HashMap<String, String> getDataStandard() {
		return dataStandard;
	}
	public void setDataStandard(HashMap<String, String> dataStandard) {
		this.dataStandard = dataStandard;
	}

	private Set<String> unmatchedCombAtSource;
	private Set<String> newCombAtSource;
	private Set<String> missingCombAtSource;
	/**
	 * Cell maps in the same "column,row" form that ExcelReader.readData produces; they stay null
	 * when the three-set constructor is used.
	 */
	private HashMap<String, String> dataToBeComapare;
	private HashMap<String, String> dataStandard;
	
	/**
	 * The maps come before the sets in the argument order, while the fields are declared in a
	 * different order, so callers must match this parameter list.
	 */
	public ResultingExcelInfo(HashMap<String, String> dataStandard, HashMap<String, String> dataToBeComapare, 
			Set<String> missingCombAtSource, Set<String> newCombAtSource, Set<String> unmatchedCombAtSource){
		this.dataStandard = dataStandard;
		this.dataToBeComapare = dataToBeComapare;
		this.missingCombAtSource = missingCombAtSource;
		this.newCombAtSource = newCombAtSource;
		this.unmatchedCombAtSource = unmatchedCombAtSource;
	}
	/**
	 * Leaves both cell maps null, so callers of getDataStandard or getDataToBeComapare must check
	 * for null or call the setters first.
	 */
	public ResultingExcelInfo(Set<String> missingCombAtSource, Set<String> newCombAtSource, Set<String> unmatchedCombAtSource){
			this.missingCombAtSource = missingCombAtSource;
			this.newCombAtSource = newCombAtSource;
			this.unmatchedCombAtSource = unmatchedCombAtSource;
		}
	
	public Set<String> getUnmatchedCombAtSource() {
		return unmatchedCombAtSource;
	}
	public void setUnmatchedCombAtSource(Set<String> unmatchedCombAtSource) {
		this.unmatchedCombAtSource = unmatchedCombAtSource;
	}
	public Set<String> getNewCombAtSource() {
		return newCombAtSource;
	}
	public void setNewCombAtSource(Set<String> newCombAtSource) {
		this.newCombAtSource = newCombAtSource;
	}
	public Set<String> getMissingCombAtSource() {
		return missingCombAtSource;
	}
	public void setMissingCombAtSource(Set<String> missingCombAtSource) {
		this.missingCombAtSource = missingCombAtSource;
	}
	
	
}
