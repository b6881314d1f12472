/*
 * Collects the result of comparing two rulesheets: rule blocks found only in the compared sheet,
 * blocks found only in the standard, and changed blocks with their details. It also carries both
 * ExcelData inputs and their rule block lists.
 */
package com.org.xls;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ResultingRulesheetInfo {
	/**
	 * The three result sets start as empty HashSets, so callers can add to them at once. RuleBlock
	 * does not override equals or hashCode, so two distinct blocks with identical fields are both
	 * kept.
	 */
	private Set<RuleBlock> newRuleBlock = new HashSet<RuleBlock>();
	private Set<RuleBlock> missingRuleBlock= new HashSet<RuleBlock>();
	private Set<RuleBlockChange> unmatchedRuleBlock = new HashSet<RuleBlockChange>();
	/**
	 * The ExcelData and rule list fields start null until their setters run.
	 */
	private ExcelData dataToBeComapare;
	private ExcelData dataStandard;
	private ArrayList<RuleBlock> ruleListToBeCompare;
	private ArrayList<RuleBlock> ruleListStandard;
	

	public Set<RuleBlock> getNewRuleBlock() {
		return newRuleBlock;
	}

	public void setNewRuleBlock(Set<RuleBlock> newRuleBlock) {
		this.newRuleBlock = newRuleBlock;
	}

	public Set<RuleBlock> getMissingRuleBlock() {
		return missingRuleBlock;
	}

	public void setMissingRuleBlock(Set<RuleBlock> missingRuleBlock) {
		this.missingRuleBlock = missingRuleBlock;
	}

	public Set<RuleBlockChange> getUnmatchedRuleBlock() {
		return unmatchedRuleBlock;
	}

	public void setUnmatchedRuleBlock(Set<RuleBlockChange> unmatchedRuleBlock) {
		this.unmatchedRuleBlock = unmatchedRuleBlock;
	}

	public ExcelData getDataToBeComapare() {
		return dataToBeComapare;
	}
	public void setDataToBeComapare(ExcelData dataToBeComapare) {
		this.dataToBeComapare = dataToBeComapare;
	}
	public ExcelData getDataStandard() {
		return dataStandard;
	}
	public void setDataStandard(ExcelData dataStandard) {
		this.dataStandard = dataStandard;
	}
	public ArrayList<RuleBlock> getRuleListToBeCompare() {
		return ruleListToBeCompare;
	}
	public void setRuleListToBeCompare(ArrayList<RuleBlock> ruleListToBeCompare) {
		this.ruleListToBeCompare = ruleListToBeCompare;
	}
	public ArrayList<RuleBlock> getRuleListStandard() {
		return ruleListStandard;
	}
	public void setRuleListStandard(ArrayList<RuleBlock> ruleListStandard) {
		this.ruleListStandard = ruleListStandard;
	}

	
}
