/*
 * Describes one rule block as a span of row indexes, together with a step name and a rule id.
 * toString gives a one-line summary that RuleBlockChange uses in its own output.
 */
package com.org.xls;

public class RuleBlock {
	private int initialRowIndex;
	private int lastRowIndex;
	private String stepName;
	private String ruleId;

	public int getInitialRowIndex() {
		return initialRowIndex;
	}

	public void setInitialRowIndex(int initialRowIndex) {
		this.initialRowIndex = initialRowIndex;
	}

	public int getLastRowIndex() {
		return lastRowIndex;
	}

	public void setLastRowIndex(int lastRowIndex) {
		this.lastRowIndex = lastRowIndex;
	}

	public String getStepName() {
		return stepName;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	@Override
	public String toString(){
		// For example, rule "R1" at step "S" on rows 3 to 7 prints "RuleId : R1  at Step : S  from
		// rowindex : 3  to : 7".
		return "RuleId : "+this.getRuleId()+"  at Step : "+this.getStepName()+"   from rowindex : "+this.getInitialRowIndex()+"  to : "+this.getLastRowIndex();
	}
	
	

}
