/*
 * Loads the first sheet of a spreadsheet file with jxl into a map keyed "column,row" that holds
 * each cell's text. readData stores every cell, blank ones included. readExcelRulesheet skips
 * blank cells, may drop trailing empty columns, and wraps the map with the column count, row count
 * and file path in an ExcelData.
 */
package com.org.xls;

import java.io.File;
import java.util.HashMap;

import jxl.Sheet;
import jxl.Workbook;

public class ExcelReader {

	
	public static HashMap<String, String> readData (String excelData) throws Exception{		
		File sourceFile = new File(excelData);

		Workbook workbook = Workbook.getWorkbook(sourceFile);
		Sheet sheet = workbook.getSheet(0);
		HashMap<String, String> data = new HashMap<String, String>();
		for(int i=0; i < sheet.getRows(); i++){			
			for(int j=0; j < sheet.getColumns() ; j++){
				// Column comes first in the key, so column 2 of row 5 is stored under "2,5".
				data.put(j+","+i, sheet.getCell(j, i).getContents());				
			}
		}
		workbook.close();
		return data;
	}
	
	/**
	 * Reads the non-empty cells of the first sheet of a rulesheet, keyed by "column,row".
	 * When the sheet reports 30 or more columns, the column count is cut back to the
	 * last column holding any content.
	 */
	public static ExcelData readExcelRulesheet (String excelData) throws Exception{		
		File sourceFile = new File(excelData);

		Workbook workbook = Workbook.getWorkbook(sourceFile);
		Sheet sheet = workbook.getSheet(0);
		HashMap<String, String> data = new HashMap<String, String>();
		int colss = sheet.getColumns();
		System.out.println("colss : "+colss);
		// Only wide sheets are scanned. The scan runs from the rightmost column leftward, and the
		// first column with any non-blank cell sets colss to j+1. For example, 35 reported columns
		// with content ending in column 11 gives 12. If every column is blank, colss is left
		// unchanged.
		if(colss>=30){					
			outerloop:
			for(int j = colss-1; j >= 0; j--){
				for(int i=0; i < sheet.getRows(); i++){
					if(sheet.getCell(j, i).getContents().trim().length() == 0)
						continue;
					
					else{
						colss = j + 1;
						break outerloop;
					}
				}
			}
		} 
		
		System.out.println("colss :---- "+colss);
		for(int i=0; i < sheet.getRows(); i++){			
			for(int j=0; j < colss ; j++){
				// Whitespace-only cells are left out, so a missing key means the cell is empty.
				if(sheet.getCell(j, i).getContents()!=null && sheet.getCell(j, i).getContents().trim().length()>0)
					data.put(j+","+i, sheet.getCell(j, i).getContents());				
			}
		}
		System.out.println(data.size());		
		System.out.println(colss +"  ,  "+sheet.getRows());
		// The row count passed on is the sheet's full row count; only the columns are trimmed.
		ExcelData rulesheet = new ExcelData(colss, sheet.getRows(), data, excelData);
		workbook.close();
		return rulesheet;
	}
		
}
