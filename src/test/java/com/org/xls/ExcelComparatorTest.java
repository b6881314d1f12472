/*
 * Tests ExcelComparator by writing small .xls workbooks with jxl into a JUnit temporary folder,
 * running one of its entry points, and reopening the report sheets it writes. The helpers build a
 * sheet from string rows: rule() makes one four-row rule block, rows() joins blocks in order so
 * every row position can be counted, and write() saves the result. The assertions fix the report
 * layout, with data read from zero-based row 5 and 1-based positions given as "Row : r , Col : c".
 */
package com.org.xls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ExcelComparatorTest {
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes the rows to the first sheet of a new .xls; null or "" leaves a cell blank. */
	static File write(File file, String[]... rows) throws Exception {
		// The folder test writes into nested excelcompare paths that do not exist yet inside the
		// temporary root.
		file.getParentFile().mkdirs();
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("Sheet1", 0);
		for (int row = 0; row < rows.length; row++) {
			for (int col = 0; col < rows[row].length; col++) {
				// A row given as {} adds no cells but still takes up its row index, so BLANK
				// leaves an empty row between blocks.
				if (rows[row][col] != null && !rows[row][col].isEmpty())
					sheet.addCell(new Label(col, row, rows[row][col]));
			}
		}
		// jxl saves nothing until write() is called, and it must come before close().
		workbook.write();
		workbook.close();
		return file;
	}

	/** The four rows of a rule block, with the rule row's cells after the id. */
	static String[][] rule(String id, String... cells) {
		// The extra slot holds the id in column 0, so cells[i] lands in zero-based column i+1.
		String[] ruleRow = new String[cells.length + 1];
		ruleRow[0] = id;
		System.arraycopy(cells, 0, ruleRow, 1, cells.length);
		// The rule row is the fourth row of the block, so a block at the top of a sheet has its
		// rule row at 1-based row 4.
		return new String[][] { { "RuleSet" }, { "name", "Step" + id }, { "RuleID", "Condition" }, ruleRow };
	}

	static String[][] rows(String[][]... parts) {
		List<String[]> all = new ArrayList<String[]>();
		for (String[][] part : parts)
			for (String[] row : part)
				all.add(row);
		return all.toArray(new String[0][]);
	}

	static final String[][] BLANK = { {} };

	/** An import block at the top of a sheet; it has no RuleID. */
	static final String[][] IMPORTS = { { "Imports" }, { "import", "java.util.List" }, {} };

	static Sheet sheet(File file, String name) throws Exception {
		return Workbook.getWorkbook(file).getSheet(name);
	}

	/**
	 * Flattens every cell row by row, so a test can check whether a value was reported without
	 * knowing its position.
	 */
	static List<String> contents(Sheet sheet) {
		List<String> all = new ArrayList<String>();
		for (int row = 0; row < sheet.getRows(); row++)
			for (Cell cell : sheet.getRow(row))
				all.add(cell.getContents());
		return all;
	}

	@Test
	public void folderRunWritesMissingNewAndModifiedRules() throws Exception {
		File root = tmp.newFolder();
		write(new File(root, "excelcompare/exist/rules.xls"), rows(IMPORTS, rule("R1", "x>1"), BLANK, rule("R2", "y<2")));
		// R1 moves from rows 4-7 to rows 9-12, with its condition changed.
		write(new File(root, "excelcompare/new/rules.xls"), rows(IMPORTS, rule("R0", "z=3"), BLANK, rule("R1", "x>5")));

		ExcelComparator.getFilesToCompare(root.getPath());

		File out = new File(root, "excelcompare/output/Comp_Res_rules.xls");
		// R2 appears only in the exist file and R0 only in the new one, and column 3 holds the
		// rule id.
		assertEquals("R2", sheet(out, "MissingRules").getCell(3, 5).getContents());
		assertEquals("R0", sheet(out, "NewRules").getCell(3, 5).getContents());
		Sheet modified = sheet(out, "ModifiedRules");
		assertEquals("R1", modified.getCell(3, 5).getContents());
		// The rows add up as IMPORTS (3), R0 (4) and BLANK (1), which puts R1's rule row at row
		// 12. The condition sits in zero-based column 1, reported as Col 2.
		assertEquals("Row : 12 , Col : 2", modified.getCell(11, 5).getContents());
		// Column 12 holds the value from the new file and column 13 the value from the exist file.
		assertEquals("x>5", modified.getCell(12, 5).getContents());
		assertEquals("x>1", modified.getCell(13, 5).getContents());

		File empty = tmp.newFolder();
		ExcelComparator.getFilesToCompare(empty.getPath());
		// A root without excelcompare folders leaves the directory empty.
		assertEquals(0, empty.list().length);
	}

	@Test
	public void longerRuleBlockReportsItsExtraRowAsNewOrMissing() throws Exception {
		String[][] extraR1 = { { "R1", "x>9" } };
		String[][] extraR2 = { { "R2", "y>9" } };
		File source = write(tmp.newFile("source.xls"), rows(rule("R1", "x>1"), extraR1, BLANK, rule("R2", "y<2")));
		File standard = write(tmp.newFile("standard.xls"), rows(rule("R1", "x>1"), BLANK, rule("R2", "y<2"), extraR2));
		File result = new File(tmp.getRoot(), "result.xls");

		ExcelComparator.compareExcelRulesheet(source.getPath(), standard.getPath(), result.getPath());

		List<String> modified = contents(sheet(result, "ModifiedRules"));
		// Source row 5 is new in R1; standard row 10 is missing from R2.
		assertTrue(modified.contains("Row : 5 , Col : 2"));
		assertTrue(modified.contains("x>9"));
		assertTrue(modified.contains("Row : 10 , Col : 2"));
		assertTrue(modified.contains("y>9"));
		// R1's matching rule row x>1 is the same in both files and so is not reported.
		assertFalse(modified.contains("x>1"));
	}

	@Test
	public void wideRulesheetComparesItsLastColumn() throws Exception {
		String[] standardCells = new String[30];
		// The other 29 cells stay null and are left blank. The changed cell is at zero-based
		// column 30, so it is reported as Col 31.
		standardCells[29] = "old";
		String[] sourceCells = standardCells.clone();
		sourceCells[29] = "new";
		File source = write(tmp.newFile("source.xls"), rule("R1", sourceCells));
		File standard = write(tmp.newFile("standard.xls"), rule("R1", standardCells));
		File result = new File(tmp.getRoot(), "result.xls");

		ExcelComparator.compareExcelRulesheet(source.getPath(), standard.getPath(), result.getPath());

		Sheet modified = sheet(result, "ModifiedRules");
		assertEquals("Row : 4 , Col : 31", modified.getCell(11, 5).getContents());
		assertEquals("new", modified.getCell(12, 5).getContents());
		assertEquals("old", modified.getCell(13, 5).getContents());
	}

	@Test
	public void compareExcelWritesMissingNewAndUnmatchedFields() throws Exception {
		File source = write(tmp.newFile("source.xls"), new String[] { "same", "changed" }, new String[] { "", "added" });
		File standard = write(tmp.newFile("standard.xls"), new String[] { "same", "before" }, new String[] { "gone" });
		File result = new File(tmp.getRoot(), "result.xls");

		ExcelComparator.compareExcel(source.getPath(), standard.getPath(), result.getPath());

		// Source row 2, column 1 is blank while the standard has "gone" there. Column 3 holds the
		// position and column 4 the value.
		assertEquals("Row : 2 , Col : 1", sheet(result, "MissingFields").getCell(3, 5).getContents());
		assertEquals("gone", sheet(result, "MissingFields").getCell(4, 5).getContents());
		assertEquals("added", sheet(result, "NewFields").getCell(4, 5).getContents());
		assertEquals("changed", sheet(result, "UnmatchedFields").getCell(4, 5).getContents());
	}
}
