/*
 * Pairs one RuleBlock with three lists of combination strings that are unmatched, new or missing.
 * Every field starts null until its setter runs.
 */
package com.org.xls;

import java.util.List;

public class RuleBlockChange {
	private RuleBlock rblock;
	private List<String> unmatchedComb;
	private List<String> newComb;
	private List<String> missingComb;
	
	public RuleBlock getRblock() {
		return rblock;
	}
	public void setRblock(RuleBlock rblock) {
		this.rblock = rblock;
	}
	public List<String> getUnmatchedComb() {
		return unmatchedComb;
	}
	public void setUnmatchedComb(List<String> unmatchedComb) {
		this.unmatchedComb = unmatchedComb;
	}
	public List<String> getNewComb() {
		return newComb;
	}
	public void setNewComb(List<String> newComb) {
		this.newComb = newComb;
	}
	public List<String> getMissingComb() {
		return missingComb;
	}
	public void setMissingComb(List<String> missingComb) {
		this.missingComb = missingComb;
	}
	
	@Override
	public String toString(){
		return getRblock()+" --> Missed : "+getMissingComb()+" New : "+getNewComb()+"  Unmatched : "+getUnmatchedComb();
	}
	

}
