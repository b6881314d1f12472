/*
 * Compares two Excel workbooks cell by cell, keyed by "col,row" strings, and writes the
 * differences to a new .xls workbook through JXL. The flat path, compareExcel, compares cell maps
 * and reports missing, new and differing cells. The rulesheet path, compareExcelRulesheet, first
 * splits each sheet into rule blocks by markers in column 0, pairs the blocks by RuleID, and
 * reports missing, new and modified rules with their cell differences. In both paths the first
 * file is the source being checked and the second is the standard, and each compare method fills a
 * result object that the matching createResultingExcel overload turns into three sheets.
 * getFilesToCompare drives the rulesheet path over same-named .xls files in two folders.
 */
package com.org.xls;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelComparator {
	/**
	 * Prints the three key sets of a flat comparison to standard output, in HashSet order.
	 */
	public static void displayChangeDetails(ResultingExcelInfo rei) {
		System.out.println("Missing : " + rei.getMissingCombAtSource());
		System.out.println("New     : " + rei.getNewCombAtSource());
		System.out.println("UnMatched:" + rei.getUnmatchedCombAtSource());
	}

	/**
	 * Reads both files as rule sheets, compares them with the first as source and the second as
	 * standard, and writes the report; exceptions propagate to the caller.
	 */
	public static void compareExcelRulesheet(String sourceFileName, String standardFileName,
			String resultingFileName) throws Exception {
		ExcelData dataA = ExcelReader.readExcelRulesheet(sourceFileName);
		ExcelData dataB = ExcelReader.readExcelRulesheet(standardFileName);
		ResultingRulesheetInfo rri = compareRulesheet(dataA, dataB);
		createResultingExcel(resultingFileName, rri);
	}

	/**
	 * Pairs blocks by RuleID; blocks without one, such as an import block, pair with each other.
	 * Blocks only in the source are new rules, and blocks only in the standard are missing rules.
	 * Paired blocks with any cell difference are modified rules.
	 */
	public static ResultingRulesheetInfo compareRulesheet(ExcelData dataToBeComapare, ExcelData dataStandard)
			throws Exception {
		// split both sheets into rule blocks
		ArrayList<RuleBlock> ruleListToBeCompare = getRuleListFromRulesheet(dataToBeComapare);
		ArrayList<RuleBlock> ruleListStandard = getRuleListFromRulesheet(dataStandard);

		// The result keeps both sheets and both block lists because the report writer later reads
		// cell values and the standard's block start rows from it.
		ResultingRulesheetInfo rri = new ResultingRulesheetInfo();
		rri.setDataToBeComapare(dataToBeComapare);
		rri.setDataStandard(dataStandard);
		rri.setRuleListToBeCompare(ruleListToBeCompare);
		rri.setRuleListStandard(ruleListStandard);

		for (RuleBlock rBlock : ruleListToBeCompare) {
			boolean isRuleExist = false;
			for (RuleBlock rb : ruleListStandard) {
				// Blocks without a RuleID are logged here with their row range and step name; they
				// still pair, because Objects.equals treats two null ids as equal.
				if (rBlock.getRuleId() == null){
					System.out.println(">>>>"+rBlock.getRuleId()+"  "+rBlock.getInitialRowIndex()+"  "+rBlock.getLastRowIndex() +" >>>>> "+rBlock.getStepName());
				}
				// Only the first standard block with this RuleID is used, since the break at the
				// end of this branch leaves the inner loop; with duplicate ids, later standard
				// blocks never pair.
				if (Objects.equals(rBlock.getRuleId(), rb.getRuleId())) {
					isRuleExist = true;

					// Both values are last minus first row, one less than the row count, which is
					// enough because only their comparison matters.
					int noOfRowsAtNew = rBlock.getLastRowIndex() - rBlock.getInitialRowIndex();
					int noOfRowsAtStandard = rb.getLastRowIndex() - rb.getInitialRowIndex();
					boolean checkSource = false;
					// The block with at least as many rows drives the tail. Rows it has beyond the
					// other block are reported wholesale as new (source longer) or missing
					// (standard longer). On equal lengths checkSource is true and the tail is
					// empty.
					if (noOfRowsAtNew >= noOfRowsAtStandard){
						checkSource = true;
					}					
					List<String> unmatchedCombAtSource = new ArrayList<String>();
					List<String> newCombAtSource = new ArrayList<String>();
					List<String> missingCombAtSource = new ArrayList<String>();
					
					// Columns run up to the wider of the two whole sheets, not of the block, so a
					// column filled in only one file is still compared.
					int noOfColAtNew = dataToBeComapare.getCols();
					int noOfColAtStd = dataStandard.getCols();
					int maxNofCol = noOfColAtNew > noOfColAtStd?noOfColAtNew:noOfColAtStd;
					int tailStartRow = 0;
					int intRowIndexToBeCompare = rBlock.getInitialRowIndex();
					int intRowIndexStandard = rb.getInitialRowIndex();
					// Walks both blocks row by row in step, advancing both indexes at the end of
					// each pass, and stops once the shorter block is exhausted.
					while(true){
						if (checkSource){
							if (intRowIndexStandard > rb.getLastRowIndex()){
								// tailStartRow is a row index in the longer block, not a
								// count. Example: source rows 10..15 against standard rows
								// 20..23 compares 10/20 through 13/23, then the standard index
								// reaches 24 and the tail starts at source row 14.
								tailStartRow = intRowIndexToBeCompare;
								break;
							}
							
						}else{
							if (intRowIndexToBeCompare > rBlock.getLastRowIndex()){
								tailStartRow = intRowIndexStandard;
								break;
							}							
						}
						
						// Blank source with non-blank standard is missing, keyed by standard
						// coordinates; non-blank source with blank standard is new, keyed by
						// source coordinates; two non-blank values that differ are unmatched,
						// keyed by source coordinates. Blankness ignores surrounding whitespace
						// but the value comparison does not, so "a" against "a " counts as
						// unmatched.
						for (int col = 0; col < maxNofCol; col++) {
							String keyAtNew = col + "," + intRowIndexToBeCompare;
							String keyAtStandard = col + "," + intRowIndexStandard;
							String dt1 = dataToBeComapare.getData().get(keyAtNew);
							String dt2 = dataStandard.getData().get(keyAtStandard);
							// Missing At Source
							if (dt1 == null || dt1.trim().length() == 0) {
								if (dt2 != null && dt2.trim().length() != 0) {
									missingCombAtSource.add(keyAtStandard);
								}
							} else {
								if (dt2 == null || dt2.trim().length() == 0) { // new
																				// cell
																				// anywhere
									newCombAtSource.add(keyAtNew);
								} else {
									if (dt1.compareTo(dt2) != 0) { // Different in value
										unmatchedCombAtSource.add(keyAtNew);
									}
								}
							}
						}
						intRowIndexStandard = intRowIndexStandard+1;
						intRowIndexToBeCompare= intRowIndexToBeCompare+1;
					}	
					
					// Tail keys cover every column of each leftover row, blank cells included; the
					// report writer skips the blank ones when it looks their values up.
					if (checkSource){
						for (int rows = tailStartRow; rows <= rBlock.getLastRowIndex(); rows++) {
							for (int col = 0; col < maxNofCol; col++) {
								String keyAtNew = col + "," + rows;
								newCombAtSource.add(keyAtNew);
							}
						}					
					}else{
						for (int rows = tailStartRow; rows <= rb.getLastRowIndex(); rows++) {
							for (int col = 0; col < maxNofCol; col++) {
								String missingKeyAtStandard = col + "," + rows;
								missingCombAtSource.add(missingKeyAtStandard);
							}
						}						
					}						
					// Each list is stored only when non-empty, and the check below records the
					// block as modified only if one was stored, so a paired block without
					// differences appears in no report.
					RuleBlockChange rbc = new RuleBlockChange();
					rbc.setRblock(rBlock);
						
					if (!missingCombAtSource.isEmpty()) {
						rbc.setMissingComb(missingCombAtSource);
					}
					if (!newCombAtSource.isEmpty()) {
						rbc.setNewComb(newCombAtSource);
					}
					if (!unmatchedCombAtSource.isEmpty()) {
						rbc.setUnmatchedComb(unmatchedCombAtSource);
					}
					if (rbc.getMissingComb() != null || rbc.getNewComb() != null || rbc.getUnmatchedComb() != null) {
						rri.getUnmatchedRuleBlock().add(rbc);
					}
					break;
				}
			}
			// A source block whose RuleID matches no standard block is a new rule.
			if (isRuleExist == false) {
				rri.getNewRuleBlock().add(rBlock);
			}
		}

		// Check Missing rules
		for (RuleBlock rBlock : ruleListStandard) {
			boolean isRuleExist = false;
			for (RuleBlock rb : ruleListToBeCompare) {
				if (Objects.equals(rBlock.getRuleId(), rb.getRuleId())) {
					isRuleExist = true;
					break;
				}
			}
			if (isRuleExist == false) {
				rri.getMissingRuleBlock().add(rBlock);
			}
		}

		System.out.println("---" + rri.getNewRuleBlock());
		System.out.println("***" + rri.getMissingRuleBlock());
		System.out.println("===" + rri.getUnmatchedRuleBlock());

		return rri;
	}
	/**
	 * Scans column 0 from row 0 to getRows()-1 and cuts the sheet into blocks. A RuleSet marker in
	 * any case opens a block at its row, and an import marker opens one a row earlier, but only
	 * before any block exists. While a block is current, a name row sets its step name from column
	 * 1 of that row, and a RuleID row sets its id from column 0 of the next row.
	 */
	public static ArrayList<RuleBlock> getRuleListFromRulesheet(ExcelData dataToBeComapare) {
		// create list of RuleBlock class
		RuleBlock rBlock = null;
		int col = 0;
		ArrayList<RuleBlock> ruleList = new ArrayList<RuleBlock>(); 
		for (int rows = 0; rows < dataToBeComapare.getRows(); rows++) {
			String rowColComb = col + "," + rows;
			String dt = dataToBeComapare.getData().get(rowColComb);
			// A blank row right after a non-blank one sets the current block's last row to the row
			// before. The block stays current, so later transitions move its end down. Example:
			// RuleSet at row 10, text in rows 10-14 and 16-18, blanks at 15 and 19, next RuleSet
			// at 20: the block ends at 18.
			if ((dt== null || dt.equals(""))){
				String prevComb = col + "," + (rows-1);
				String prevdt = dataToBeComapare.getData().get(prevComb);
				if ((prevdt!= null && !prevdt.equals(""))){
					if (rBlock !=null)
						rBlock.setLastRowIndex(rows-1);					
				}				
				continue;				
				} else if (dt.equalsIgnoreCase("RuleSet")){
				rBlock = new RuleBlock();
				ruleList.add(rBlock);
			// set the initial row index
				rBlock.setInitialRowIndex(rows);
			}
			else if (dt.equalsIgnoreCase("import") && rBlock == null){
				rBlock = new RuleBlock();
				ruleList.add(rBlock);
			// set the initial row index
				rBlock.setInitialRowIndex(rows-1);				
			}
			// These checks run on every non-blank row; a name or RuleID row met before any block
			// only prints an error with the row index and file name.
			if (dt.equalsIgnoreCase("name")){
				if (rBlock!=null)
					rBlock.setStepName(dataToBeComapare.getData().get("1,"+(rows)));
				else{
					System.out.println("--There is an error in Rulesheet at Row : "+(rows) + " at File : "+dataToBeComapare.getFileName());
				}
			}
			// This match is case-sensitive, unlike the markers above, and the id is read one row
			// down in column 0.
			if (dt.equals("RuleID")){
				if (rBlock!=null)
					rBlock.setRuleId(dataToBeComapare.getData().get("0,"+(rows+1)));
				else{
					System.out.println("==There is an error in Rulesheet at Row : "+(rows) + " at File : "+dataToBeComapare.getFileName());
				}
			}
		}

		// Only the final block is stretched to the sheet's last row, overriding any end set by a
		// blank row, so trailing rows belong to it.
		if (rBlock != null)
			rBlock.setLastRowIndex(dataToBeComapare.getRows()-1);
		
		System.out.println(ruleList);
		return ruleList;
	}	
	/**
	 * Flat path: reads each file into a "col,row" to value map, compares them, prints the three
	 * key sets, then writes the report.
	 */
	public static void compareExcel(String sourceFileName, String standardFileName,
			String resultingFileName) throws Exception {
		HashMap<String,String> dataA = ExcelReader.readData(sourceFileName);
		HashMap<String,String> dataB = ExcelReader.readData(standardFileName);
		ResultingExcelInfo rei = compareHashMapData(dataA, dataB);
		displayChangeDetails(rei);
		createResultingExcel(resultingFileName, rei);
	}

	/**
	 * Only keys of the source map are visited, so a standard cell is reported missing only when
	 * the source holds the same key with a null or empty value. Unlike the rulesheet comparison,
	 * nothing is trimmed here, so a whitespace-only value counts as non-empty. Results are
	 * HashSets, so duplicates collapse and iteration order is not row order.
	 */
	public static ResultingExcelInfo compareHashMapData(HashMap<String,String> dataToBeComapare, HashMap<String,String> dataStandard) {

		Set<String> keysCombSource = dataToBeComapare.keySet();

		Set<String> unmatchedCombAtSource = new HashSet<String>();
		Set<String> newCombAtSource = new HashSet<String>();
		Set<String> missingCombAtSource = new HashSet<String>();

		for (String s : keysCombSource) {
			String dt1 = dataToBeComapare.get(s);
			String dt2 = dataStandard.get(s);
			// Missing At Source
			if (dt1 == null || dt1.equals("")) {
				if (dt2 != null && !dt2.equals("")) {
					missingCombAtSource.add(s);
				}
			} else {
				if (dt2 == null || dt2.equals("")) { // new cell anywhere
					newCombAtSource.add(s);
				} else {
					if (dt1.compareTo(dt2) != 0) { // Different in value
						unmatchedCombAtSource.add(s);
					}
				}
			}
		}
		// The constructor takes the standard map first and the source map second.
		return new ResultingExcelInfo(dataStandard, dataToBeComapare, missingCombAtSource, newCombAtSource,
				unmatchedCombAtSource);
	}

	/**
	 * Expects path/excelcompare with exist and new subfolders, printing a message and returning if
	 * one is absent, and creates output when missing. Each .xls name in exist that also has a file
	 * in new is compared with the new file as source and the exist file as standard, and the
	 * report goes to output as Comp_Res_ followed by the name.
	 */
	public static void getFilesToCompare(String path) throws Exception {
		File fileDir = new File(path + "//excelcompare");
		if (!fileDir.exists() || !fileDir.isDirectory()) {
			System.out.println(path + "//excelcompare folder doesnot exist...");
			return;
		}
		File existDir = new File(path + "//excelcompare//exist");
		File newDir = new File(path + "//excelcompare//new");
		File outputDir = new File(path + "//excelcompare//output");

		if (!existDir.exists() || !existDir.isDirectory()) {
			System.out.println(path + "//excelcompare//exist folder doesnot exist...");
			return;
		}
		if (!newDir.exists() || !newDir.isDirectory()) {
			System.out.println(path + "//excelcompare//new folder doesnot exist...");
			return;
		}
		if (!outputDir.exists() || !outputDir.isDirectory()) {
			outputDir.mkdir();
		}

		for (String str : existDir.list()) {
			if (str.endsWith(".xls")) {
				String newFileName = path + "//excelcompare//new//" + str;
				String existFileName = path + "//excelcompare//exist//" + str;
				File newFile = new File(newFileName);
				File existFile = new File(existFileName);
				if (newFile.exists() && newFile.isFile() && existFile.isFile()) {
					// compare
					newFile = null;
					existFile = null;
					String outFileName = path + "//excelcompare//output//Comp_Res_" + str;
					compareExcelRulesheet(newFileName, existFileName, outFileName);
					System.out.println(newFileName + " : Comparison is done. See output");
				}
			}
		}
	}

	/**
	 * Runs the folder comparison under /tmp and prints the stack trace of any exception instead of
	 * letting it end the program.
	 */
	public static void main(String[] args) throws Exception {
		try {
			getFilesToCompare("/tmp");
		     } 
		     catch(Exception ex){
		        ex.printStackTrace();
		    }
	}

	/**
	 * Writes MissingRules, NewRules and ModifiedRules, each with a header at row index 4 from
	 * column 3 and data from row index 5. Headers use bold Cambria 10 on red; data cells use the
	 * same font without a background. Row numbers are written 1-based, so a block stored as rows
	 * 9..14 shows From 10 and To 15.
	 */
	public static void createResultingExcel(String resultingFileName, ResultingRulesheetInfo rri) throws IOException,
			WriteException, BiffException {
		WorkbookSettings ws = new WorkbookSettings();
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(new File(
					resultingFileName), ws);
			WritableSheet workSheet = null;
			// Create sheet for missing rules
			workSheet = workbook.createSheet("MissingRules", 0);
			// Create sheet for new rules
			WritableSheet workSheet2 = null;
			workSheet2 = workbook.createSheet("NewRules", 1);
			// Create sheet for modified rules
			WritableSheet workSheet3 = null;
			workSheet3 = workbook.createSheet("ModifiedRules", 2);

			WritableFont normalFont = new WritableFont(WritableFont
					.createFont("Cambria"), 10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE);
			WritableCellFormat normalFormat = new WritableCellFormat(normalFont);
			normalFormat.setWrap(true);
			normalFormat.setAlignment(Alignment.CENTRE);
			normalFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			normalFormat.setWrap(true);
			normalFormat.setBackground(Colour.RED);
			normalFormat.setBorder(Border.ALL, BorderLineStyle.THIN,
					Colour.BLACK);

			int dataRowHd = 4;
			workSheet.addCell(new Label(3, dataRowHd, "RuleID", normalFormat));
			workSheet.addCell(new Label(4, dataRowHd, "StepName", normalFormat));
			workSheet.addCell(new Label(5, dataRowHd, "From Row No", normalFormat));
			workSheet.addCell(new Label(6, dataRowHd, "To Row No", normalFormat));

			workSheet2.addCell(new Label(3, dataRowHd, "RuleID", normalFormat));
			workSheet2.addCell(new Label(4, dataRowHd, "StepName", normalFormat));
			workSheet2.addCell(new Label(5, dataRowHd, "From Row No", normalFormat));
			workSheet2.addCell(new Label(6, dataRowHd, "To Row No", normalFormat));

			workSheet3.addCell(new Label(3, dataRowHd, "RuleID", normalFormat));
			workSheet3.addCell(new Label(4, dataRowHd, "StepName", normalFormat));
			workSheet3.addCell(new Label(5, dataRowHd, "From Row No", normalFormat));
			workSheet3.addCell(new Label(6, dataRowHd, "To Row No", normalFormat));
			workSheet3.addCell(new Label(7, dataRowHd, "MissingCellComb", normalFormat));
			workSheet3.addCell(new Label(8, dataRowHd, "Value", normalFormat));
			workSheet3.addCell(new Label(9, dataRowHd, "NewCellComb", normalFormat));
			workSheet3.addCell(new Label(10, dataRowHd, "Value", normalFormat));
			workSheet3.addCell(new Label(11, dataRowHd, "ModifiedCellComb", normalFormat));
			workSheet3.addCell(new Label(12, dataRowHd, "NewValue", normalFormat));
			workSheet3.addCell(new Label(13, dataRowHd, "OldValue", normalFormat));

			WritableFont normalFont1 = new WritableFont(WritableFont
					.createFont("Cambria"), 10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE);
			WritableCellFormat normalFormat1 = new WritableCellFormat(normalFont1);
			normalFormat1.setWrap(true);
			normalFormat1.setAlignment(Alignment.CENTRE);
			normalFormat1.setVerticalAlignment(VerticalAlignment.CENTRE);
			normalFormat1.setWrap(true);
			normalFormat1.setBorder(Border.ALL, BorderLineStyle.THIN,
					Colour.BLACK);

			int rowCounter = 5;
			for (RuleBlock rBlock : rri.getMissingRuleBlock()) {
				workSheet.addCell(new Label(3, rowCounter, rBlock.getRuleId(), normalFormat1));
				workSheet.addCell(new Label(4, rowCounter, rBlock.getStepName(), normalFormat1));				
				workSheet.addCell(new Label(5, rowCounter, (rBlock.getInitialRowIndex()+1) + "", normalFormat1));
				workSheet.addCell(new Label(6, rowCounter, (rBlock.getLastRowIndex()+1) + "", normalFormat1));
				rowCounter++;
			}
			rowCounter = 5;
			for (RuleBlock rBlock : rri.getNewRuleBlock()) {
				workSheet2.addCell(new Label(3, rowCounter, rBlock.getRuleId(), normalFormat1));
				workSheet2.addCell(new Label(4, rowCounter, rBlock.getStepName(), normalFormat1));
				workSheet2.addCell(new Label(5, rowCounter, (rBlock.getInitialRowIndex()+1) + "", normalFormat1));
				workSheet2.addCell(new Label(6, rowCounter, (rBlock.getLastRowIndex()+1) + "", normalFormat1));
				rowCounter++;
			}	
			rowCounter = 5;
			for (RuleBlockChange rBlock : rri.getUnmatchedRuleBlock()) {


				workSheet3.addCell(new Label(3, rowCounter, rBlock.getRblock().getRuleId(), normalFormat1));
				workSheet3.addCell(new Label(4, rowCounter, rBlock.getRblock().getStepName(), normalFormat1));
				workSheet3.addCell(new Label(5, rowCounter, (rBlock.getRblock().getInitialRowIndex()+1) + "", normalFormat1));
				workSheet3.addCell(new Label(6, rowCounter, (rBlock.getRblock().getLastRowIndex()+1) + "", normalFormat1));
				
				// Each modified block gets one row of block details, with three column groups
				// beside it: missing cells in 7-8, new in 9-10, modified in 11-13. Each group
				// starts at the block's row and grows down on its own; highestNo keeps the largest
				// row any group reached. Example: from row 5, three missing and five modified
				// cells end at 8 and 10, so the next block starts at 10.
				int nextRowCounter;
				// missing cell comb ...
				int highestNo =  0;
				if (rBlock.getMissingComb() != null){
					nextRowCounter = rowCounter;
					for (String str : rBlock.getMissingComb()) {
						String[] key = str.split(",");
						// Missing keys carry standard coordinates, so the value comes from the
						// standard; blank cells, which tail rows add wholesale, are skipped
						// without using a report row.
						if (rri.getDataStandard().getData().get(str) == null || rri.getDataStandard().getData().get(str).trim().length() == 0
								) {
							continue;
						}

						// A "col,row" key is shown 1-based with row first, so "2,13" prints as Row
						// : 14 , Col : 3.
						workSheet3.addCell(new Label(7, nextRowCounter, "Row : "
								+ (Integer.parseInt(key[1]) + 1) + " , Col : "
								+ (Integer.parseInt(key[0]) + 1), normalFormat1));
						workSheet3.addCell(new Label(8, nextRowCounter,
								rri.getDataStandard().getData().get(str)));
						nextRowCounter++;
					}
					if (highestNo <= nextRowCounter){
						highestNo = nextRowCounter;
					}
				}
				if (rBlock.getNewComb() != null){
					nextRowCounter = rowCounter;
					for (String str : rBlock.getNewComb()) {
						String[] key = str.split(",");
						// New keys carry source coordinates, so values come from the source sheet
						// and blank ones are skipped.
						if (rri.getDataToBeComapare().getData().get(str) == null || rri.getDataToBeComapare().getData().get(str).trim().length() == 0
								) {
							continue;
						}

						workSheet3.addCell(new Label(9, nextRowCounter, "Row : "
								+ (Integer.parseInt(key[1]) + 1) + " , Col : "
								+ (Integer.parseInt(key[0]) + 1), normalFormat1));
						workSheet3.addCell(new Label(10, nextRowCounter,
								rri.getDataToBeComapare().getData().get(str)));
						nextRowCounter++;
					}
					if (highestNo <= nextRowCounter){
						highestNo = nextRowCounter;
					}
				}
				if (rBlock.getUnmatchedComb() != null){
					nextRowCounter = rowCounter;
					// Modified keys carry source rows. The standard block with the same RuleID may
					// start on another row, so OldValue is read that many rows away.
					int rowsMoved = 0;
					for (RuleBlock rb : rri.getRuleListStandard()) {
						if (Objects.equals(rb.getRuleId(), rBlock.getRblock().getRuleId())) {
							// Example: the source block starts at row 10 and the standard block at
							// row 20, so rowsMoved is 10 and key "2,12" takes its OldValue from
							// "2,22". The first standard block with the id is used, matching the
							// pairing in compareRulesheet.
							rowsMoved = rb.getInitialRowIndex() - rBlock.getRblock().getInitialRowIndex();
							break;
						}
					}
					for (String str : rBlock.getUnmatchedComb()) {
						String[] key = str.split(",");
						// A modified cell is skipped only when the same key is blank in both
						// sheets.
						if (rri.getDataToBeComapare().getData().get(str).trim().length() == 0 && rri.getDataStandard().getData().get(str).trim().length() == 0
								) {
							continue;
						}

						workSheet3.addCell(new Label(11, nextRowCounter, "Row : "
								+ (Integer.parseInt(key[1]) + 1) + " , Col : "
								+ (Integer.parseInt(key[0]) + 1), normalFormat1));
						workSheet3.addCell(new Label(12, nextRowCounter,
								rri.getDataToBeComapare().getData().get(str)));
						workSheet3.addCell(new Label(13, nextRowCounter,
								rri.getDataStandard().getData().get(key[0] + "," + (Integer.parseInt(key[1]) + rowsMoved))));
						nextRowCounter++;
					}
					if (highestNo <= nextRowCounter){
						highestNo = nextRowCounter;
					}				
				}
				rowCounter =  highestNo;
			}				
			// The cells reach the file through write(), and close() then finishes it. On an
			// exception the trace is printed and the exception rethrown, which Java's precise
			// rethrow allows under this throws clause.
			workbook.write();
			workbook.close();
		} 
		catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Writes MissingFields, NewFields and UnmatchedFields: a header at row index 4, then one row
	 * per key from row index 5 with the 1-based position in column 3 and a value in column 4.
	 * Missing cells show the standard's value; new and unmatched cells show the source's value.
	 * Headers are red and data cells gray.
	 */
	public static void createResultingExcel(String resultingFileName, ResultingExcelInfo rei) throws IOException,
			WriteException, BiffException {
		WorkbookSettings ws = new WorkbookSettings();
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(new File(
					resultingFileName), ws);
			WritableSheet workSheet = null;
			// Create sheet for missing fields
			workSheet = workbook.createSheet("MissingFields", 0);
			// Create sheet for new fields
			WritableSheet workSheet2 = null;
			workSheet2 = workbook.createSheet("NewFields", 1);
			// Create sheet for unmatched fields
			WritableSheet workSheet3 = null;
			workSheet3 = workbook.createSheet("UnmatchedFields", 2);

			WritableFont normalFont = new WritableFont(WritableFont
					.createFont("Cambria"), 10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE);
			WritableCellFormat normalFormat = new WritableCellFormat(normalFont);
			normalFormat.setWrap(true);
			normalFormat.setAlignment(Alignment.CENTRE);
			normalFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
			normalFormat.setWrap(true);
			normalFormat.setBackground(Colour.RED);
			normalFormat.setBorder(Border.ALL, BorderLineStyle.THIN,
					Colour.BLACK);

			int dataCol1st = 3;
			int dataCol2nd = 4;
			int dataRowHd = 4;
			workSheet.addCell(new Label(dataCol1st, dataRowHd, "MissingCellName",
					normalFormat));
			workSheet
					.addCell(new Label(dataCol2nd, dataRowHd, "Value", normalFormat));

			workSheet2.addCell(new Label(dataCol1st, dataRowHd, "NewCellName",
					normalFormat));
			workSheet2
					.addCell(new Label(dataCol2nd, dataRowHd, "Value", normalFormat));

			workSheet3.addCell(new Label(dataCol1st, dataRowHd, "UnmatchedCellName",
					normalFormat));
			workSheet3
					.addCell(new Label(dataCol2nd, dataRowHd, "Value", normalFormat));

			WritableFont normalFont1 = new WritableFont(WritableFont
					.createFont("Cambria"), 10, WritableFont.BOLD, false,
					UnderlineStyle.NO_UNDERLINE);
			WritableCellFormat normalFormat1 = new WritableCellFormat(normalFont1);
			normalFormat1.setWrap(true);
			normalFormat1.setAlignment(Alignment.CENTRE);
			normalFormat1.setVerticalAlignment(VerticalAlignment.CENTRE);
			normalFormat1.setWrap(true);
			normalFormat1.setBackground(Colour.GRAY_25);
			normalFormat1.setBorder(Border.ALL, BorderLineStyle.THIN,
					Colour.BLACK);

			int rowCounter = 5;
			// HashSet iteration gives the listed rows no particular order.
			for (String str : rei.getMissingCombAtSource()) {
				String[] key = str.split(",");
				// compareHashMapData adds a missing key only when its standard value is non-empty,
				// so this early return does not fire for its results.
				if (rei.getDataStandard().get(str).length() == 0) {
					return;
				}

				workSheet.addCell(new Label(dataCol1st, rowCounter, "Row : "
						+ (Integer.parseInt(key[1]) + 1) + " , Col : "
						+ (Integer.parseInt(key[0]) + 1), normalFormat1));
				workSheet.addCell(new Label(dataCol2nd, rowCounter,
						rei.getDataStandard().get(str), normalFormat1));
				rowCounter++;
			}
			rowCounter = 5;
			for (String str : rei.getNewCombAtSource()) {
				String[] key = str.split(",");
				// New keys come only with a non-empty source value, so this return does not fire
				// for results from compareHashMapData.
				if (rei.getDataToBeComapare().get(str).length() == 0) {
					return;
				}

				workSheet2.addCell(new Label(dataCol1st, rowCounter, "Row : "
						+ (Integer.parseInt(key[1]) + 1) + " , Col : "
						+ (Integer.parseInt(key[0]) + 1), normalFormat1));
				workSheet2.addCell(new Label(dataCol2nd, rowCounter,
						rei.getDataToBeComapare().get(str), normalFormat1));
				rowCounter++;
			}
			rowCounter = 5;
			for (String str : rei.getUnmatchedCombAtSource()) {
				String[] key = str.split(",");
				// Unmatched keys also need a non-empty source value in compareHashMapData, so this
				// return does not fire for its results.
				if (rei.getDataToBeComapare().get(str).length() == 0) {
					return;
				}

				workSheet3.addCell(new Label(dataCol1st, rowCounter, "Row : "
						+ (Integer.parseInt(key[1]) + 1) + " , Col : "
						+ (Integer.parseInt(key[0]) + 1), normalFormat1));
				workSheet3.addCell(new Label(dataCol2nd, rowCounter,
						rei.getDataToBeComapare().get(str), normalFormat1));
				rowCounter++;
			}
			workbook.write();
			workbook.close();

		} 
		catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}

}
