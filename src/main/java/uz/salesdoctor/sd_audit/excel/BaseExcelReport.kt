/*
 * Holds one XSSF workbook, a current sheet and three cell styles that subclasses use to lay out
 * report sheets. init must run first: it adds a sheet to the workbook, makes it the current sheet
 * and builds the styles from a shared border base, giving grey or white solid fills with bold or
 * plain black font, left and center aligned. setStyleForRow then applies one of those styles to
 * cells that already exist in a row. Calling init again adds another sheet to the same workbook
 * and creates a new set of styles, so one report object can hold several sheets.
 */
package uz.salesdoctor.sd_audit.excel

import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.xssf.usermodel.XSSFCell
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFRow
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

abstract class BaseExcelReport {
    var workbook: XSSFWorkbook = XSSFWorkbook()
    var sheet: XSSFSheet? = null

    /**
     * Grey fill with bold font, used for header rows; stays null until init has run, as do the
     * other two styles.
     */
    protected var boldStartColoredCellStyle: XSSFCellStyle? = null
    protected var boldStartWhiteCellStyle: XSSFCellStyle? = null
    protected var normalStartWhiteCellStyle: XSSFCellStyle? = null

    fun init(sheetName: String) {
        sheet = workbook.createSheet(sheetName)

        val styleForBorder = BorderStyle.THIN

        val fontBold = workbook.createFont()
        fontBold?.bold = true
        fontBold?.color = IndexedColors.BLACK.index

        val fontUnBold = workbook.createFont()
        fontUnBold?.bold = false
        fontUnBold?.color = IndexedColors.BLACK.index

        // Border base for every style below (medium bottom, thin left, no top, dashed right); the
        // other styles clone it and add only fill and font.
        val borderedCellStyle = workbook.createCellStyle()
        borderedCellStyle?.borderBottom = BorderStyle.MEDIUM
        borderedCellStyle?.borderLeft = BorderStyle.THIN
        borderedCellStyle?.borderTop = BorderStyle.NONE
        borderedCellStyle?.borderRight = BorderStyle.DASHED

        val coloredCellStyle = workbook.createCellStyle()
        coloredCellStyle?.cloneStyleFrom(borderedCellStyle)
        coloredCellStyle?.fillForegroundColor = IndexedColors.GREY_25_PERCENT.index
        coloredCellStyle?.fillPattern = FillPatternType.SOLID_FOREGROUND

        val whiteCellStyle = workbook.createCellStyle()
        whiteCellStyle?.cloneStyleFrom(borderedCellStyle)
        whiteCellStyle?.fillForegroundColor = IndexedColors.WHITE.index
        whiteCellStyle?.fillPattern = FillPatternType.SOLID_FOREGROUND

        val boldStartColoredCellStyle = workbook.createCellStyle()
        boldStartColoredCellStyle?.cloneStyleFrom(coloredCellStyle)
        boldStartColoredCellStyle?.setFont(fontBold)

        val boldStartWhiteCellStyle = workbook.createCellStyle()
        boldStartWhiteCellStyle?.cloneStyleFrom(whiteCellStyle)
        boldStartWhiteCellStyle?.setFont(fontBold)

        val normalStartWhiteCellStyle = workbook.createCellStyle()
        normalStartWhiteCellStyle?.cloneStyleFrom(borderedCellStyle)
        normalStartWhiteCellStyle?.fillForegroundColor = IndexedColors.WHITE.index
        normalStartWhiteCellStyle?.fillPattern = FillPatternType.SOLID_FOREGROUND
        normalStartWhiteCellStyle?.setFont(fontUnBold)

        // The fields receive new styles cloned from the local ones with alignment added, so the
        // local styles are left unchanged, though all of them stay registered in the workbook.
        this.boldStartColoredCellStyle = workbook.createCellStyle()
        this.boldStartColoredCellStyle?.cloneStyleFrom(boldStartColoredCellStyle)
        this.boldStartColoredCellStyle?.verticalAlignment = VerticalAlignment.CENTER
        this.boldStartColoredCellStyle?.alignment = HorizontalAlignment.LEFT

        this.boldStartWhiteCellStyle = workbook.createCellStyle()
        this.boldStartWhiteCellStyle?.cloneStyleFrom(boldStartWhiteCellStyle)
        this.boldStartWhiteCellStyle?.verticalAlignment = VerticalAlignment.CENTER
        this.boldStartWhiteCellStyle?.alignment = HorizontalAlignment.LEFT

        this.normalStartWhiteCellStyle = workbook.createCellStyle()
        this.normalStartWhiteCellStyle?.cloneStyleFrom(normalStartWhiteCellStyle)
        this.normalStartWhiteCellStyle?.verticalAlignment = VerticalAlignment.CENTER
        this.normalStartWhiteCellStyle?.alignment = HorizontalAlignment.LEFT
    }

    /**
     * Styles columns fromColumn..toColumn inclusive and creates the row if it is missing, but
     * skips columns without a cell, so cells must be created before this call. If init was never
     * called, sheet is null and nothing happens. Returns true in every case.
     */
    fun setStyleForRow(rowId: Int, fromColumn: Int, toColumn: Int, style: XSSFCellStyle?): Boolean {
        var row: XSSFRow? = sheet?.getRow(rowId)
        if (row == null) row = sheet?.createRow(rowId)
        for (i in fromColumn..toColumn) {
            if (row?.getCell(i) != null) {
                val cell: XSSFCell = row.getCell(i)
                cell.setCellStyle(style)
            }
        }
        return true
    }
}
