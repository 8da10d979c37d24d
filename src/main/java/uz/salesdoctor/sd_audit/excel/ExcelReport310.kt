/*
 * Turns each non-null audit into its own sheet of the inherited workbook, with a client-name row,
 * a header row and then one row per product. For every audit, init runs first to create the sheet
 * and styles, and all later writes go to that current sheet. Each audit's four check flags decide
 * which value columns appear. A failure in one audit is caught so the remaining audits are still
 * exported, and only the returned flag reports it.
 */
package uz.salesdoctor.sd_audit.excel

import android.content.Context
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.ViewAudit
import uz.salesdoctor.sd_audit.utils.AndroidUtils

class ExcelReport310(private val viewAuditList: List<ViewAudit?>, private val clientName: String) : BaseExcelReport() {

    fun exportData(context: Context): Boolean {
        var success = true
        viewAuditList.forEach { audit ->
            if (audit != null) {
                // An exception from creating the sheet skips this audit and marks the export
                // as failed.
                try {
                    init(audit.name)
                } catch (e: Exception) {
                    success = false
                    return@forEach
                }

                if (sheet != null) {
                    try {
                        // Row 0 holds the client name in column 1; that is the only cell in the
                        // row, so it is the only one the row style reaches.
                        sheet!!.createRow(0).createCell(1).setCellValue(clientName)
                        setStyleForRow(0, 0, 5, boldStartWhiteCellStyle)

                        val row = sheet!!.createRow(1)

                        row.createCell(0).setCellValue("№")

                        row.createCell(1).setCellValue(context.getString(R.string.product_name))

                        // Optional columns are packed from column 2 in the fixed order face,
                        // price, sold, remainder, with no gaps. For example, if only priceCheck
                        // and storeCheck are "Y", price goes to column 2 and remainder to column
                        // 3. The match is exact, so null or lowercase flags leave the column out.
                        var currentColumn = 2

                        if ("Y" == audit.faceCheck) {
                            row.createCell(currentColumn++).setCellValue(context.getString(R.string.face))
                        }
                        if ("Y" == audit.priceCheck) {
                            row.createCell(currentColumn++).setCellValue(context.getString(R.string.price))
                        }
                        if ("Y" == audit.soldCheck) {
                            row.createCell(currentColumn++).setCellValue(context.getString(R.string.sold))
                        }
                        if ("Y" == audit.storeCheck) {
                            row.createCell(currentColumn).setCellValue(context.getString(R.string.remainder))
                        }
                        setStyleForRow(1, 0, 5, boldStartColoredCellStyle)

                        // Product rows start at row 2 because rowIndex is incremented before use.
                        // number is a 1-based counter written to column 0 as a double.
                        var rowIndex = 1
                        var number = 1L
                        audit.products?.forEach { product ->
                            currentColumn = 2
                            val productRow = sheet!!.createRow(++rowIndex)

                            productRow.createCell(0).setCellValue((number++).toDouble())

                            val cellStyle = sheet!!.workbook.createCellStyle()

                            productRow.createCell(1).apply {
                                setCellValue(product?.name)
                            }

                            if ("Y" == audit.faceCheck) {
                                productRow.createCell(currentColumn++).setCellValue(
                                    AndroidUtils.doubleToStr(
                                        product?.face ?: 0.0
                                    )
                                )
                            }
                            // price is a string: null becomes "0.0", but text that does not parse
                            // throws. The catch below then marks the export failed and skips this
                            // sheet's remaining products.
                            if ("Y" == audit.priceCheck) {
                                productRow.createCell(currentColumn++).setCellValue(
                                    AndroidUtils.doubleToStr(
                                        (product?.price ?: "0.0").toDouble()
                                    )
                                )
                            }
                            if ("Y" == audit.soldCheck) {
                                productRow.createCell(currentColumn++).setCellValue(
                                    AndroidUtils.doubleToStr(
                                        product?.sold ?: 0.0
                                    )
                                )
                            }
                            if ("Y" == audit.storeCheck) {
                                productRow.createCell(currentColumn)
                                    .setCellValue(
                                        AndroidUtils.doubleToStr(
                                            product?.store ?: 0.0
                                        )
                                    )
                            }
                            // The row style has to be set before the clone. The wrapping style for
                            // column 1 copies the style just applied, and a later setStyleForRow
                            // call would overwrite it.
                            setStyleForRow(rowIndex, 0, 5, normalStartWhiteCellStyle)
                            cellStyle.cloneStyleFrom(productRow.getCell(1).cellStyle)
                            cellStyle.wrapText = true
                            productRow.getCell(1).setCellStyle(cellStyle)
                        }

                        // Widths are in 1/256 of a character, so 11000 gives the product-name
                        // column about 43 characters; columns 2 to 5 are sized even when they hold
                        // no data.
                        sheet?.setColumnWidth(0, 1300)
                        sheet?.setColumnWidth(1, 11000)
                        sheet?.setColumnWidth(2, 4200)
                        sheet?.setColumnWidth(3, 3200)
                        sheet?.setColumnWidth(4, 3200)
                        sheet?.setColumnWidth(5, 4200)
                    } catch (ignored: Exception) {
                        success = false
                    }
                }
            }
        }
        // Returns false if any sheet could not be created or filled.
        return success
    }
}
