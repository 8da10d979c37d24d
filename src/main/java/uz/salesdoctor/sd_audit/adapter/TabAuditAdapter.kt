/*
 * Shows an audit's products whose is_our matches isOurs as list rows, and gathers the user's
 * answers in a map from product id to result. Binding a row reads the stored result to set the
 * availability switch, the firm-bug box and the face, price, sold and store fields. The row's
 * listeners and text watchers then write changes back into that map. A text filter and sortByDone
 * decide which products are in listFiltered, and before a filtered list is shown getData tries to
 * copy the values typed into the on-screen rows into the map. resultProductList turns the map into
 * the list to save, or gives null while an available product lacks a required value.
 */
package uz.salesdoctor.sd_audit.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale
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
import uz.salesdoctor.sd_audit.presentation.audit.TabAuditActivity

/**
 * context is the hosting activity, used for inflating, image loading and dialogs; showBugCheckBox
 * decides whether each row shows the firm-bug box.
 */
class TabAuditAdapter(
    val context: TabAuditActivity?,
    var audit: Audit,
    auditResult: AuditResult?,
    val baseUrl: String,
    val showBugCheckBox: Boolean,
    private val isOurs: Boolean
) : RecyclerView.Adapter<TabAuditAdapter.ItemHolder>(), Filterable {
    /**
     * list holds every product of this kind and is never changed after init; listFiltered is the
     * subset the rows are built from.
     */
    val list: ArrayList<Product>
    var listFiltered = ArrayList<Product>()
    private var lastTimeCount: Int = 0
    /**
     * Needed by getData to reach the row views; it stays null until setRecyclerView is called.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Remembers the last sortByDone choice so that the text filter also keeps only done products.
     */
    private var isDoneOnly: Boolean = false

    /**
     * key is productId, value is its results
     */
    private var map: MutableMap<String?, List<ResultProduct?>>? = null
    /**
     * Only a change of the availability switch sets this; edits in the fields and the firm-bug box
     * do not.
     */
    var hasAnyChange = false

    /**
     * Keeps only products and results whose ours flag equals isOurs. Results are grouped by their
     * id, which is matched against product ids. If several results share one id, getProductResult
     * reads only the first of the group. With no auditResult or no result products the map starts
     * empty, so every row binds as unanswered.
     */
    init {
        list =
            ArrayList(audit.products?.filter { it.is_our == isOurs } ?: emptyList())
        listFiltered = ArrayList(list)
        lastTimeCount = listFiltered.size
        val resultProducts = auditResult?.products

        map = if (auditResult != null && resultProducts != null){
            val productResultWhithOurs = resultProducts.filter { it?.is_ours == isOurs }
            productResultWhithOurs.groupBy(
                { it?.id }, { it }
            ).toMutableMap()
        } else hashMapOf()
    }

    /**
     * Reads only the first result of each product entry. An available result is added only when
     * every field the audit marks required with "Y" is present. One missing value, for example
     * price_required "Y" with price null, makes the whole getter return null. A result with
     * firmBug 1 is added too, and a result that is neither available nor a firm bug is left out. A
     * missing is_ours is filled with isOurs before a result is added.
     */
    val resultProductList: ArrayList<ResultProduct>?
        get() {
            val list = ArrayList<ResultProduct>()
            map?.values?.forEach { productResults ->
                if (productResults.isNotEmpty()){
                    val productResult = productResults[0]
                    if (productResult?.available == true){
                        if (audit.face_required == "Y" && productResult.face == null)
                            return null
                        if (audit.sold_required == "Y" && productResult.sold == null)
                            return null
                        if (audit.price_required == "Y" && productResult.price == null)
                            return null
                        if (audit.store_required == "Y" && productResult.store == null)
                            return null
                        else {
                            if(productResults[0]?.is_ours == null) productResults[0]?.is_ours = isOurs
                            list.add(productResult)
                        }
                    }

                    val isChecked = productResult?.firmBug == 1
                    if (isChecked && productResult != null){
                        if(productResults[0]?.is_ours == null) productResults[0]?.is_ours = isOurs
                        list.add(productResult)
                    }
                }
            }
            return list
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // The row is inflated without attaching it, so the parent only supplies its layout params.
        return ItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_audit_list, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    /**
     * Returns the first result stored for the id, or null when the id has no entry or an empty
     * list; a null here is what marks a product as not done.
     */
    private fun getProductResult(productId: String?): ResultProduct? {
        val productResults = map?.get(productId)
        if (productResults == null || productResults.isEmpty())
            return null
        return productResults[0]
    }
    var onItemClick: ((Product) -> Unit)? = null
    /**
     * Fills a row from the product's stored result, then attaches the listeners that keep map in
     * step with what the user does on that row.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val product = listFiltered[position]
        holder.name.text = product.name

        // The tag carries product.id so that the listeners and getData can build results for this
        // row.
        holder.switcherAudit.setTag(R.id.TYPE, product.id)
        // Old listeners are dropped before the checked states are set, so these programmatic
        // changes do not run them and rewrite map.
        holder.switcherAudit.setOnCheckedChangeListener(null)
        holder.checkBox.setOnCheckedChangeListener(null)
        // The photo URL is baseUrl followed by product.photo; the default drawable shows while
        // loading and when loading fails.
        Glide.with(context!!)
            .load(("$baseUrl${product.photo}"))
            .placeholder(R.drawable.bg_default_image)
            .error(R.drawable.bg_default_image)
            .into(holder.productImage)

        val productResult = getProductResult(product.id)

        // A stored firm-bug result shows the switch off and the box on, with the fields hidden.
        // Any other stored result opens the fields with the switch on. Stored values are written
        // into the fields before this call attaches its watchers, so the filling does not pass
        // through them.
        if(productResult != null){
            if(productResult.firmBug == 1){
                holder.infoLayout.hide()
                holder.switcherAudit.isChecked = false
                holder.checkBox.isChecked = true
            }else{
                holder.infoLayout.show()
                holder.switcherAudit.isChecked = true
            }
            if (productResult.face != null)
                holder.faceEd.text = productResult.face?.formatDecimals()
            if (productResult.price != null)
                holder.sizeEt.setText(productResult.price)
            if (productResult.sold != null)
                holder.soldEt.text = productResult.sold?.formatDecimals()
            if (productResult.store != null)
                holder.remainedEt.text =  productResult.store?.formatDecimals()
            holder.faceEd.unlock()
            holder.sizeEt.unlock()
            holder.soldEt.unlock()
            holder.remainedEt.unlock()
        } else {
            // Without a result the row is unanswered: switch and box off, and the fields emptied
            // and locked.
            holder.switcherAudit.isChecked = false
            holder.infoLayout.hide()
            holder.checkBox.isChecked = false
            holder.faceEd.clearText()
            holder.sizeEt.clearText()
            holder.soldEt.clearText()
            holder.remainedEt.clearText()
            holder.faceEd.lock()
            holder.sizeEt.lock()
            holder.soldEt.lock()
            holder.remainedEt.lock()
        }

        // Turning the switch on replaces this product's entry with a new available result that has
        // no values yet. Focus then goes to the first visible field in the order face, price,
        // sold, store.
        holder.switcherAudit.setOnCheckedChangeListener { _, isChecked ->
            hasAnyChange = true
            if (isChecked){
                holder.infoLayout.show()
                holder.checkBox.isChecked = false
                holder.faceEd.unlock()
                holder.sizeEt.unlock()
                holder.soldEt.unlock()
                holder.remainedEt.unlock()
                if (holder.faceLayout.isVisible) holder.faceEd.requestFocus()
                else if (holder.sizeLayout.isVisible) holder.sizeEt.requestFocus()
                else if (holder.soldLayout.isVisible) holder.soldEt.requestFocus()
                else if (holder.remainedLayout.isVisible) holder.remainedEt.requestFocus()
                val result = ResultProduct().apply {
                    // The tag was set at bind time to product.id.
                    id = holder.switcherAudit.getTag(R.id.TYPE) as String
                    auditId = audit.id
                    available = true
                    is_ours = product.is_our
                }
                map?.put(product.id, listOf(result))
            } else {
                // Turning the switch off drops the entry at once only when all four fields are
                // empty; otherwise the user is asked before the typed values are thrown away.
                val noValue = holder.faceEd.stringText().isEmpty() &&
                        holder.sizeEt.stringText().isEmpty() &&
                        holder.soldEt.stringText().isEmpty() &&
                        holder.remainedEt.stringText().isEmpty()
                if (noValue){
                    holder.faceEd.lock()
                    holder.sizeEt.lock()
                    holder.soldEt.lock()
                    holder.remainedEt.lock()
                    holder.infoLayout.hide()
                    map?.remove(product.id)
                } else {
                    context?.alert {

                        setTitle(this.context.getString(R.string.attention))
                        setMessage(this.context.getString(R.string.the_entered_data_for_this_product))
                        // Confirming clears and hides the fields. The product then keeps only a
                        // firm-bug result if the box is checked, or no entry at all.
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
                            if (holder.checkBox.isChecked) {
                                map?.put(product.id, listOf(ResultProduct().apply {
                                    id = holder.switcherAudit.getTag(R.id.TYPE) as String
                                    auditId = audit.id
                                    firmBug = 1
                                    is_ours = product.is_our
                                }))
                            } else map?.remove(product.id)
                        }

                        cancelButton(this.context.getString(R.string.cancel)) {
                            // Re-checking the switch runs this listener again with isChecked true,
                            // which stores a fresh available result; the current one is put back
                            // after it.
                            val current = map?.get(product.id)
                            holder.switcherAudit.isChecked = true
                            if (current != null) map?.put(product.id, current)
                        }
                        show()
                    }
                }
            }
        }

        // The firm-bug box and the switch exclude each other for this product's stored result.
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                // If the switch was on, its listener runs first: with empty fields it removes the
                // entry, and with values it shows the dialog, which settles this product's entry;
                // the fields stay shown until then.
                holder.switcherAudit.isChecked = false
                if (holder.infoLayout.isVisible) return@setOnCheckedChangeListener
                // An existing result is reused with all values and availability cleared; for
                // example, an available result with face 4.0 becomes firmBug 1 with face null.
                // With no result, a new one is built from the row tag.
                val result = getProductResult(product.id)?.apply {
                    firmBug = 1
                    face = null
                    price = null
                    sold = null
                    store = null
                    available = null
                } ?: ResultProduct().apply {
                    id = holder.switcherAudit.getTag(R.id.TYPE) as String
                    auditId = audit.id
                    firmBug = 1
                    is_ours = product.is_our
                }
                map?.put(product.id, listOf(result))
            } else {
                // Unchecking the box drops the product's entry, whatever it held.
                map?.remove(product.id)
            }
        }

        // Watchers are attached only to fields shown for this audit. Text that does not parse,
        // such as "", sets face to null on an existing result, while "12.5" or "12,5" stores 12.5.
        if (holder.faceLayout.isVisible) {
            holder.faceEd.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return
                    val productRes = getProductResult(product.id)
                    val value = s.toString().replace(",", ".").toDoubleOrNull()
                    productRes?.let {
                        it.face = value
                        map?.put(product.id, listOf(it))
                    }
                    // A new result is created only for parseable text, and it carries only face
                    // and is_ours.
                    if (productRes == null && value != null){
                        val newProductRes = ResultProduct().apply {
                            face = value
                            is_ours = product.is_our
                        }
                        map?.put(product.id, listOf(newProductRes))
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            })
        }

        // Price text is kept exactly as typed, with no number parsing or comma swap.
        if (holder.sizeLayout.isVisible) {
            holder.sizeEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return
                    val value = s.toString()
                    val productRes = getProductResult(product.id)
                    productRes?.let {
                        it.price = if (value.isBlank()) null else value
                        map?.put(product.id, listOf(it))
                    }
                    // Price stays a string; blank text clears it on an existing result, but
                    // never creates a new one.
                    if (productRes == null && value.isNotBlank()){
                        val newProductRes = ResultProduct().apply {
                            price = value
                        }
                        map?.put(product.id, listOf(newProductRes))
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            })
        }

        // The remaining-stock field fills store and is parsed like face: "7,25" gives 7.25, and
        // unparseable text clears store on an existing result.
        if (holder.remainedLayout.isVisible) {
            holder.remainedEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return
                    val value = s.toString().replace(",", ".").toDoubleOrNull()
                    val productRes = getProductResult(product.id)
                    productRes?.let {
                        it.store = value
                        map?.put(product.id, listOf(it))
                    }
                    // Unlike the face watcher, a new result here carries only store, so
                    // resultProductList fills is_ours later.
                    if (productRes == null && value != null){
                        val newProductRes = ResultProduct().apply {
                            store = value
                        }
                        map?.put(product.id, listOf(newProductRes))
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            })
        }

        // Sold is parsed the same way as face and store; a new result carries only sold.
        if (holder.soldLayout.isVisible) {
            holder.soldEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s == null) return
                    val value = s.toString().replace(",", ".").toDoubleOrNull()
                    val productRes = getProductResult(product.id)
                    productRes?.let {
                        it.sold = value
                        map?.put(product.id, listOf(it))
                    }
                    if (productRes == null && value != null){
                        val newProductRes = ResultProduct().apply {
                            sold = value
                        }
                        map?.put(product.id, listOf(newProductRes))
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            })
        }
        // Keeps this holder out of the recycled pool, so its watchers, which capture this product,
        // are not carried onto another product's row.
        holder.setIsRecyclable(false)
    }

    /**
     * Looks up the row views once. Field visibility is fixed per holder from the audit's check
     * flags, and onBindViewHolder reads that visibility to decide which watchers to attach.
     */
    inner class ItemHolder(view : View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.auditName)
        var switcherAudit: CheckBox = view.findViewById(R.id.switchBtn)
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

        init {
            // A tap on the thumbnail opens a cancelable transparent dialog showing the same photo
            // larger.
            productImage.onClick {
                // A holder with no adapter position, such as one being removed, ignores the tap.
                if (adapterPosition == RecyclerView.NO_POSITION) return@onClick
                context?.run {
                    val item = listFiltered[adapterPosition]
                    val dialog = alertTransparent {
                        setCancelable(true)
                    }

                    @SuppressLint("InflateParams")
                    val productView = inflate(this@TabAuditAdapter.context, R.layout.item_image_audit, null, false)
                    val userImage: ImageView = productView.findViewById(R.id.userImageVie)
                    Glide.with(this)
                        .load(("$baseUrl${item.photo}"))
                        .placeholder(R.drawable.bg_default_image)
                        .error(R.drawable.bg_default_image)
                        .into(userImage)

                    dialog.setView(productView)

                    dialog.show()
                    // The window is sized after show() to full width and content height.
                    dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                }
            }

            faceLayout.showHide("Y" == audit.face_check)
            sizeLayout.showHide("Y" == audit.price_check)
            soldLayout.showHide("Y" == audit.sold_check)
            remainedLayout.showHide("Y" == audit.store_check)
            checkBox.showHide(showBugCheckBox)
        }
    }

    /**
     * getData reads the row views through this; until it is set, getData does nothing.
     */
    fun setRecyclerView(recyclerView: RecyclerView){
        this.recyclerView = recyclerView
    }

    /**
     * Rebuilds listFiltered from the full list, not from the current filter result, so any text
     * query applied earlier is dropped. A product counts as done when it has an entry in map.
     */
    fun sortByDone(isDoneOnly: Boolean){
        this.isDoneOnly = isDoneOnly
        listFiltered.clear()
        if (this.isDoneOnly){
            list.forEach {
                if (getProductResult(it.id) != null) listFiltered.add(it)
            }
        } else {
            listFiltered.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            /**
             * Android runs this on a worker thread; listFiltered is assigned only in
             * publishResults. Matching ignores case under the default locale, and an empty query
             * returns the whole list, limited to done products when isDoneOnly is set.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {

                // For example, the query "tea" matches a product named "Green Tea".
                val charString = charSequence.toString()
                val filtered = if (charString.isEmpty()) {
                    if (isDoneOnly){
                        ArrayList<Product>().also { res ->
                            list.forEach {
                                if (getProductResult(it.id) != null) res.add(it)
                            }
                        }
                    } else {
                        ArrayList(list)
                    }
                } else {
                    ArrayList<Product>().also { res ->
                        for (row in list) {
                            if (row.name?.lowercase(Locale.getDefault())?.contains(charString.lowercase(Locale.getDefault())) == true) {
                                if (isDoneOnly){
                                    if (getProductResult(row.id) != null) res.add(row)
                                } else {
                                    res.add(row)
                                }
                            }
                        }
                    }
                }

                return FilterResults().apply { values = filtered }
            }

            /**
             * Before the new list is shown, getData saves the values typed on the current rows
             * into map, and then the whole list is redrawn.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                listFiltered = filterResults.values as ArrayList<Product>
                getData(listFiltered.size)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Copies the values typed into the visible rows into [map];
     * stops at the first available row with an empty field.
     */
    private fun getData(itemCount: Int) {
        val recyclerView = this.recyclerView ?: return
        lastTimeCount=if(itemCount > lastTimeCount) lastTimeCount else itemCount
        // Each on-screen child is handled from its own views, with the product id taken from its
        // switch tag.
        for (i in 0 until recyclerView.childCount){
            val view = recyclerView.getChildAt(i)
            val switchBtn = view.findViewById<CheckBox>(R.id.switchBtn)
            val checkBox = view.findViewById<CheckBox>(R.id.firmBugCheck)
            val productRes = ResultProduct().apply {
                auditId = audit.id
                id = switchBtn.getTag(R.id.TYPE) as String
            }

            // For an available row, a result is stored only when all four fields hold text. The
            // first blank or unreadable field ends the whole method, so later rows keep whatever
            // map already holds for them.
            if (switchBtn.isChecked) {
                productRes.available = true
                val face = view.findViewById<EditText>(R.id.faceEt)?.stringText()?: return
                if (face.isBlank()) return
                // A comma decimal such as "3,5" fails the first parse and is retried as "3.5",
                // giving 3.5; text still unparseable after the swap ends getData, as a blank does.
                try { productRes.face = face.toDouble() } catch (e: NumberFormatException) { productRes.face = face.replace(",", ".").toDoubleOrNull() ?: return }
                val price = view.findViewById<EditText>(R.id.sizeEt)?.stringText()?: return
                if (price.isBlank()) return
                // Price is stored as the raw text, as in the price watcher.
                productRes.price = price
                val sold = view.findViewById<EditText>(R.id.soldEt)?.stringText()?: return
                if (sold.isBlank()) return
                try { productRes.sold = sold.toDouble() } catch (e: NumberFormatException) { productRes.sold = sold.replace(",", ".").toDoubleOrNull() ?: return }
                val store = view.findViewById<EditText>(R.id.remainedEt)?.stringText()?: return
                if (store.isBlank()) return
                try { productRes.store = store.toDouble() } catch (e: NumberFormatException) { productRes.store = store.replace(",", ".").toDoubleOrNull() ?: return }
                map?.put(productRes.id, listOf(productRes))
            } else if (checkBox.isChecked) {
                productRes.firmBug = 1
                map?.put(productRes.id, listOf(productRes))
            } else {
                map?.remove(productRes.id)
            }
        }
    }
}
