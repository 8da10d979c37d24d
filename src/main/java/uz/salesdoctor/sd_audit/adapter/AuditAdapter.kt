/*
 * Shows the products of one audit in a RecyclerView, one row per product, and keeps the user's
 * answers in `map`, keyed by product id, where the first element of each list is the result in
 * effect. onBindViewHolder fills a row from that map and attaches listeners (the switch, the bug
 * checkbox and four text watchers) that write back into it. getResultProductList later reads the
 * map to give the available results, or null when a required value is missing. sortByDone and
 * getFilter rebuild listFiltered from list and share isDoneOnly, so a search keeps the done-only
 * restriction. publishResults also calls getData, which copies the rows on screen, taken from the
 * RecyclerView passed to setRecyclerView, back into the map.
 */
package uz.salesdoctor.sd_audit.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import unnamed.alert
import unnamed.alertTransparent
import unnamed.cancelButton
import unnamed.inflate
import unnamed.okButton

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Product
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.extensions.clearText
import uz.salesdoctor.sd_audit.extensions.formatDecimals
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.isVisible
import uz.salesdoctor.sd_audit.extensions.lock
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.extensions.stringText
import uz.salesdoctor.sd_audit.extensions.unlock
import uz.salesdoctor.sd_audit.presentation.audit.AuditActivity

/**
 * context is the activity used to inflate rows, load images and show dialogs. showBugCheckBox
 * decides whether the bug checkbox is visible on rows that have no stored result.
 */
class AuditAdapter(
    val context: AuditActivity?,
    var audit: Audit,
    auditResult: AuditResult?,
    val baseUrl: String,
    val showBugCheckBox: Boolean
) : RecyclerView.Adapter<AuditAdapter.ItemHolder>(), Filterable {

    /**
     * list keeps every product of the audit in its original order. listFiltered is the subset on
     * screen, and adapter positions index into it.
     */
    val list: ArrayList<Product>
    var listFiltered: ArrayList<Product>
    /**
     * Starts at the full product count and is lowered by getData to the smallest filtered size
     * seen so far.
     */
    private var lastTimeCount = 0
    @JvmField
    var map: MutableMap<String?, List<ResultProduct?>>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set to true on any user change of a row's switch. This class never resets it.
     */
    var hasAnyChange: Boolean = false
    var onItemClick: ((Product) -> Unit)? = null

    /**
     * Written by sortByDone and read by the filter, so a text search on the done view only returns
     * products that already have a result.
     */
    private var isDoneOnly = false

    /**
     * list and listFiltered are new ArrayLists, so filtering never changes audit.products. Stored
     * results are grouped by id; for example, results [A, B, A2] where A and A2 share an id give
     * {A: [A, A2], B: [B]}, and only A is used for that product.
     */
    init {
        list = ArrayList(audit.products ?: emptyList())
        listFiltered = ArrayList(list)
        lastTimeCount = listFiltered.size
        map = auditResult?.products?.groupBy {
            it?.id
        }?.toMutableMap() ?: HashMap()
    }

    /**
     * Collects the first result of every product whose available flag is true. It returns null as
     * soon as one of them lacks a value its audit marks as required with "Y". For example, with
     * face_required "Y", a single available result with face null makes the whole call return
     * null. Entries with available null, such as bug-only results, are left out. The result is an
     * empty list when none qualify.
     */
    fun getResultProductList(): ArrayList<ResultProduct>? {
        val list = ArrayList<ResultProduct>()
        map?.values?.forEach {
            if (it.isNullOrEmpty()) return@forEach
            val resultProduct = it[0]
            if (resultProduct?.available == true) {
                if (audit.face_required == "Y" && resultProduct.face == null) return null
                if (audit.sold_required == "Y" && resultProduct.sold == null) return null
                if (audit.price_required == "Y" && resultProduct.price == null) return null
                if (audit.store_required == "Y" && resultProduct.store == null) return null
                list.add(resultProduct)
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_audit_list, parent, false)
        return ItemHolder(view)
    }


    override fun getItemCount(): Int {
        return listFiltered.size
    }

    /**
     * Gives element 0 of the product's list, or null when the id has no entry or an empty list.
     */
    private fun getProductResult(productId: String?): ResultProduct? {
        return if (map?.get(productId).isNullOrEmpty()) {
            null
        } else {
            map?.get(productId)?.get(0)
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val product = listFiltered[position]
        holder.name.text = product.name
        // The product id travels on the switch's tag, so the listeners and getData can read it
        // back from the view alone.
        holder.switcherAudit.setTag(R.id.TYPE, product.id)
        // Both listeners are removed before the checked states are set below. Otherwise these
        // programmatic changes would run the listeners, editing the map and setting hasAnyChange.
        holder.switcherAudit.setOnCheckedChangeListener(null)
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.showHide(product.is_our == true)
        Glide.with(context!!)
            .load(baseUrl + product.photo)
            .placeholder(R.drawable.default_photo)
            .error(R.drawable.default_photo)
            .into(holder.productImage)
        val productResult = getProductResult(product.id)
        if (productResult != null) {
            Log.d("position", position.toString() + product.id)
            // A result flagged with firmBug 1 shows as switch off with the bug box ticked and the
            // input area hidden. Any other stored result shows as switch on with the inputs
            // visible.
            if (productResult.firmBug == 1) {
                holder.infoLayout.hide()
                holder.checkBox.show()
                holder.switcherAudit.isChecked = false
                holder.checkBox.isChecked = true
            } else {
                holder.infoLayout.show()
                holder.checkBox.hide()
                holder.switcherAudit.isChecked = true
            }
            // Only non-null values are written. face, sold and store go through formatDecimals,
            // while price is shown as the raw text it was stored as.
            productResult.face?.let { holder.faceEd.text = it.formatDecimals() }
            productResult.price?.let { holder.sizeEt.text = it }
            productResult.sold?.let { holder.soldEt.text = it.formatDecimals() }
            productResult.store?.let { holder.remainedEt.text = it.formatDecimals() }
            holder.faceEd.unlock()
            holder.sizeEt.unlock()
            holder.soldEt.unlock()
            holder.remainedEt.unlock()
        } else {
            holder.switcherAudit.isChecked = false
            holder.checkBox.isChecked = false
            holder.infoLayout.hide()
            holder.checkBox.showHide(showBugCheckBox)
            holder.faceEd.clearText()
            holder.sizeEt.clearText()
            holder.soldEt.clearText()
            holder.remainedEt.clearText()
            holder.faceEd.lock()
            holder.sizeEt.lock()
            holder.soldEt.lock()
            holder.remainedEt.lock()
        }
        // The object implements both listener types, but only the CompoundButton callback is used
        // by the switch.
        holder.switcherAudit.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener,
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                hasAnyChange = true
                if (isChecked) {
                    holder.infoLayout.show()
                    holder.checkBox.hide()
                    holder.checkBox.isChecked = false
                    holder.faceEd.unlock()
                    holder.sizeEt.unlock()
                    holder.soldEt.unlock()
                    holder.remainedEt.unlock()
                    // Focus goes to the first visible field, in the order face, price, sold,
                    // store.
                    when {
                        holder.faceLayout.isVisible -> {
                            holder.faceEd.requestFocus()
                        }
                        holder.sizeLayout.isVisible -> {
                            holder.sizeEt.requestFocus()
                        }
                        holder.soldLayout.isVisible -> {
                            holder.soldEt.requestFocus()
                        }
                        holder.remainedLayout.isVisible -> {
                            holder.remainedEt.requestFocus()
                        }
                    }
                    // Turning the switch on stores a fresh result holding only id, auditId and
                    // available true, replacing any entry the product had before.
                    val resultProduct = ResultProduct()
                    resultProduct.id = holder.switcherAudit.getTag(R.id.TYPE) as String
                    resultProduct.auditId = audit.id
                    resultProduct.available = true
                    map?.put(product.id, listOf(resultProduct))
                } else {
                    // Turning the switch off asks for confirmation only when at least one of the
                    // four fields holds text.
                    val isDataEntered =
                        holder.faceEd.stringText().isNotEmpty()
                                || holder.sizeEt.stringText().isNotEmpty()
                                || holder.soldEt.stringText().isNotEmpty()
                                || holder.remainedEt.stringText().isNotEmpty()
                    if (isDataEntered) {
                        context.alert {
                            setTitle(context.getString(R.string.attention))
                            setMessage(context.getString(R.string.the_entered_data_for_this_product))
                            // Confirming clears and locks the fields, hides the inputs and removes
                            // the product's entry, so getResultProductList no longer returns it.
                            okButton {
                                holder.faceEd.clearText()
                                holder.sizeEt.clearText()
                                holder.soldEt.clearText()
                                holder.remainedEt.clearText()
                                holder.faceEd.lock()
                                holder.sizeEt.lock()
                                holder.soldEt.lock()
                                holder.remainedEt.lock()
                                holder.infoLayout.hide()
                                holder.checkBox.showHide(showBugCheckBox)
                                map?.remove(product.id)
                            }
                            cancelButton(context.getString(R.string.cancel)) {
                                // Re-checking fires this listener again with isChecked true, so
                                // the entry held before is put back afterwards.
                                val entered = map?.get(product.id)
                                holder.switcherAudit.isChecked = true
                                entered?.let { map?.put(product.id, it) }
                            }
                            show()
                        }
                    } else {
                        // With nothing typed, the switch-off cleanup runs at once without a
                        // dialog.
                        holder.faceEd.lock()
                        holder.sizeEt.lock()
                        holder.soldEt.lock()
                        holder.remainedEt.lock()
                        holder.infoLayout.hide()
                        holder.checkBox.showHide(showBugCheckBox)
                        map?.remove(product.id)
                    }
                }
            }

            // Required by RadioGroup.OnCheckedChangeListener; a switch never calls it.
            override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) {

            }
        })

        // Ticking the box keeps one entry per product. An existing result is reused with its four
        // values and available cleared, or a new one is made with id and auditId, and either way
        // firmBug is set to 1. Unticking removes the entry entirely.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                var productResult = getProductResult(product.id)
                if (productResult != null) {
                    productResult.sold = null
                    productResult.face = null
                    productResult.store = null
                    productResult.price = null
                    productResult.available = null
                } else {
                    productResult = ResultProduct()
                    productResult.id = holder.switcherAudit.getTag(R.id.TYPE) as String
                    productResult.auditId = audit.id
                }
                productResult.firmBug = 1
                map?.put(product.id, listOf(productResult))
            } else {
                map?.remove(product.id)
            }
        }

        // Each watcher is attached only when its field's layout is visible. Each one updates the
        // product's current result in place, or creates a new result holding just this value.
        if (holder.faceLayout.isVisible) {
            holder.faceEd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val resultProduct = getProductResult(product.id)
                        // A comma is accepted as the decimal mark: "12,5" gives 12.5, while "" or
                        // "12a" gives null.
                        val amount = s.toString().replace(",", ".").toDoubleOrNull()
                        if (resultProduct != null) {
                            resultProduct.face = amount
                            map?.put(product.id, listOf(resultProduct))
                        }
                        // Empty or unparseable text for a product with no entry stores nothing.
                        if (resultProduct == null && amount != null) {
                            val newResult = ResultProduct()
                            newResult.face = amount
                            map?.put(product.id, listOf(newResult))
                        }
                    }
                }
            })
        }
        // Unlike the numeric fields, the price watcher does no number parsing.
        if (holder.sizeLayout.isVisible) {
            holder.sizeEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Price is kept as raw text; emptying the field stores null.
                        val price = s.toString().takeIf { it.isNotBlank() }
                        val resultProduct = getProductResult(product.id)
                        if (resultProduct != null) {
                            resultProduct.price = price
                            map?.put(product.id, listOf(resultProduct))
                        }
                        if (resultProduct == null && price != null) {
                            val newResult = ResultProduct()
                            newResult.price = price
                            map?.put(product.id, listOf(newResult))
                        }
                    }
                }
            })
        }
        // Same pattern as face, writing the parsed number to store.
        if (holder.remainedLayout.isVisible) {
            holder.remainedEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val resultProduct = getProductResult(product.id)
                        val store = s.toString().replace(",", ".").toDoubleOrNull()
                        if (resultProduct != null) {
                            resultProduct.store = store
                            map?.put(product.id, listOf(resultProduct))
                        }
                        if (resultProduct == null && store != null) {
                            val newResult = ResultProduct()
                            newResult.store = store
                            map?.put(product.id, listOf(newResult))
                        }
                    }
                }
            })
        }
        // Same pattern as face, writing the parsed number to sold.
        if (holder.soldLayout.isVisible) {
            holder.soldEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val resultProduct = getProductResult(product.id)
                        val sold = s.toString().replace(",", ".").toDoubleOrNull()
                        if (resultProduct != null) {
                            resultProduct.sold = sold
                            map?.put(product.id, listOf(resultProduct))
                        }
                        if (resultProduct == null && sold != null) {
                            val newResult = ResultProduct()
                            newResult.sold = sold
                            map?.put(product.id, listOf(newResult))
                        }
                    }
                }
            })
        }
        // Marks the holder as not recyclable, so the RecyclerView does not hand it to another
        // position together with the listeners attached above.
        holder.setIsRecyclable(false)
    }

    /**
     * getData does nothing until a RecyclerView has been given here.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Looks up the row's views once. Which input groups are visible is fixed in init from the
     * audit's check flags, and onBindViewHolder then tests that visibility to pick watchers and
     * focus.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.auditName)
        var switcherAudit: SwitchCompat = view.findViewById(R.id.switchButton)
        var productImage: ImageView = view.findViewById(R.id.productImage)
        var faceEd: TextView = view.findViewById(R.id.faceEt)
        var faceLayout: View = view.findViewById(R.id.faceLayout)
        var sizeEt: TextView = view.findViewById(R.id.sizeEt)
        var sizeLayout: View = view.findViewById(R.id.sizeLayout)
        var soldEt: TextView = view.findViewById(R.id.soldEt)
        var soldLayout: View = view.findViewById(R.id.soldLayout)
        var remainedEt: TextView = view.findViewById(R.id.remainedEt)
        var remainedLayout: View = view.findViewById(R.id.remainedLayout)
        val infoLayout: View = view.findViewById(R.id.dataInfo)
        val checkBox: CheckBox = view.findViewById(R.id.firmBugCheck)

        /**
         * Tapping the small photo opens a cancelable dialog with the same image loaded from
         * baseUrl plus the photo path.
         */
        init {
            productImage.onClick {
                // A click can arrive while the holder has no position, for example during a data
                // change. Returning here avoids indexing listFiltered with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@onClick
                context?.let { it1 ->
                    val sku = listFiltered[adapterPosition]
                    val dialog = it1.alertTransparent {
                        setCancelable(true)
                    }
                    val view1 = context.inflate(R.layout.item_image_audit, null, false)
                    val image = view1.findViewById<ImageView>(R.id.userImageVie)!!
                    Glide.with(it1)
                        .load(baseUrl + sku.photo)
                        .placeholder(R.drawable.default_photo)
                        .error(R.drawable.default_photo)
                        .into(image)
                    dialog.setView(view1)
                    dialog.show()
                    // Stretches the dialog window to the full width and to the height of its
                    // content.
                    dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }

            // Each input group is shown only when the matching audit flag is exactly "Y". Any
            // other value, including null, hides it.
            faceLayout.showHide("Y" == audit.face_check)
            sizeLayout.showHide("Y" == audit.price_check)
            soldLayout.showHide("Y" == audit.sold_check)
            remainedLayout.showHide("Y" == audit.store_check)
            checkBox.showHide(showBugCheckBox)
        }
    }

    /**
     * With done true, only products that have a map entry are kept, bug-only entries included. For
     * example, 5 products with 2 entries give 2 rows. With done false, every product is shown
     * again.
     */
    fun sortByDone(done: Boolean) {
        isDoneOnly = done
        listFiltered.clear()
        if (done) {
            list.forEach {
                if (getProductResult(it.id) != null) listFiltered.add(it)
            }
        } else {
            listFiltered.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Matching is a case-insensitive substring test on the name, so "cola" matches "Coca-Cola".
     * Products with a null name never match a non-empty query.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this on a worker thread. It reads list and map there and builds a new
             * list rather than changing listFiltered.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query returns the whole list, or only products with a result when the
                // done-only view is active.
                val filtered = if (charString.isEmpty()) {
                    if (isDoneOnly) {
                        val arrayList = ArrayList<Product>()
                        list.forEach {
                            if (getProductResult(it.id) != null) {
                                arrayList.add(it)
                            }
                        }
                        arrayList
                    } else {
                        ArrayList(list)
                    }
                } else {
                    val filteredList = ArrayList<Product>()
                    for (sameProblem in list) {
                        if (sameProblem.name?.lowercase()
                                ?.contains(charString.lowercase()) == true
                        ) {
                            if (isDoneOnly) {
                                if (getProductResult(sameProblem.id) != null) {
                                    filteredList.add(sameProblem)
                                }
                            } else {
                                filteredList.add(sameProblem)
                            }
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            /**
             * Filter calls this on the main thread with the value returned by performFiltering.
             */
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Replaces the shown list with the list built by performFiltering.
                listFiltered = filterResults.values as ArrayList<Product>
                // getData runs before notifyDataSetChanged, so it reads the rows still on screen,
                // which belong to the previous list, and saves their inputs first.
                getData(listFiltered.size)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Walks the row views attached to the RecyclerView and rebuilds each row's result from its
     * widgets. For a row with the switch on, every input group whose flag is "Y" must hold
     * non-blank text, and the numeric ones must also parse. The first row that fails ends the
     * whole method, so rows after it are not read.
     */
    private fun getData(size: Int) {
        recyclerView?.let {
            // Keeps the smaller of size and the current value. For example, with lastTimeCount 10,
            // a size of 4 gives 4, and a later size of 7 leaves it at 4.
            lastTimeCount = size.takeIf { size <= lastTimeCount } ?: lastTimeCount
            for (i in 0 until it.childCount) {
                val root = it.getChildAt(i)
                val switcher = root.findViewById<SwitchCompat>(R.id.switchButton)
                val firmBugCheck = root.findViewById<CheckBox>(R.id.firmBugCheck)
                // A new result is built for each row, so the stored entry is replaced and values
                // of inputs whose flag is not "Y" are dropped.
                val resultProduct = ResultProduct()
                resultProduct.auditId = audit.id
                resultProduct.id = switcher.getTag(R.id.TYPE) as String
                if (switcher.isChecked) {
                    resultProduct.available = true
                    if ("Y" == audit.face_check) {
                        val face = root.findViewById<EditText>(R.id.faceEt)?.stringText()
                        if (face == null || face.isBlank()) return
                        // The comma is turned into a dot before parsing, as in the text watchers.
                        // Text that still will not parse stops the method here.
                        resultProduct.face = face.replace(",", ".").toDoubleOrNull() ?: return
                    }
                    if ("Y" == audit.price_check) {
                        val price = root.findViewById<EditText>(R.id.sizeEt)?.stringText()
                        if (price == null || price.isBlank()) return
                        resultProduct.price = price
                    }
                    if ("Y" == audit.sold_check) {
                        val sold = root.findViewById<EditText>(R.id.soldEt)?.stringText()
                        if (sold == null || sold.isBlank()) return
                        resultProduct.sold = sold.replace(",", ".").toDoubleOrNull() ?: return
                    }
                    if ("Y" == audit.store_check) {
                        val store = root.findViewById<EditText>(R.id.remainedEt)?.stringText()
                        if (store == null || store.isBlank()) return
                        resultProduct.store = store.replace(",", ".").toDoubleOrNull() ?: return
                    }
                    val oldVal = map?.put(resultProduct.id, listOf(resultProduct))
                    Log.d("dddd", resultProduct.id)
                } else {
                    // A row with the switch off keeps only a firmBug entry when its bug box is
                    // ticked. Otherwise its entry is removed from the map.
                    if (firmBugCheck.isChecked) {
                        resultProduct.firmBug = 1
                        Log.d("dddd", resultProduct.id)
                        val oldVal = map?.put(resultProduct.id, listOf(resultProduct))
                    } else {
                        val oldVal = map?.remove(resultProduct.id)
                    }
                }
            }
        }
    }
}
