/*
 * Renders a locally stored poll as a scrolling form and saves the user's answers as a ResultPoll.
 * onCreate loads the poll by the "pollId" extra. In edit mode it also loads the current client's
 * earlier result and groups its answers into mapAnswer. Only after that does populatePoll run, so
 * every builder can prefill from mapAnswer. Each builder for a type code "1" to "8" appends one
 * white card to rootLayout, in qList order. saveInfo walks those cards in the same order, pairing
 * the n-th card with qList[n], and turns the widgets back into AnswerPollQuestion records. It
 * raises approval flags along the way and writes the result through DbServiceImpl, finishing the
 * screen on success.
 */
package uz.salesdoctor.sd_audit.presentation.poll

import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.AnswerPollQuestion
import uz.salesdoctor.sd_audit.database.Option
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.database.Question
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.PollListLayoutBinding
import uz.salesdoctor.sd_audit.extensions.margin
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.stringText
import unnamed.hideKeyBoard
import unnamed.toastSH

class PollActivity : BaseNetworkActivity() {

    /**
     * Assigned in the poll lookup callback before populatePoll runs; saveInfo reads poll.id, which
     * is only reached once qList exists and so after this is set.
     */
    lateinit var poll: Poll
    private var pollId: String? = null
    /**
     * Copy of poll.questions whose order must match the order of cards in rootLayout, because
     * saveInfo looks up the question for each card by position.
     */
    private lateinit var qList: ArrayList<Question>
    /**
     * Captured when the activity instance is constructed, not when the poll finishes loading, and
     * saved as visitStartTime.
     */
    private val startTime = System.currentTimeMillis()
    private val binding: PollListLayoutBinding by lazy { PollListLayoutBinding.inflate(layoutInflater) }
    /**
     * True only when the "edit" extra equals 1; every builder prefills from mapAnswer only in this
     * mode.
     */
    private var isEdit = false
    /**
     * Earlier answers keyed by questionId; stays null outside edit mode or when loading the
     * earlier result fails, and then the builders prefill nothing.
     */
    private var mapAnswer: Map<String?, List<AnswerPollQuestion?>?>? = null
    private val dbServiceImpl: DbServiceImpl = DbServiceImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the lazy binding is first touched at
        // setContentView, so the layout is inflated after the locale is applied.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A missing extra leaves pollId null, and the lookup below then receives an empty id.
        pollId = intent?.getStringExtra("pollId")
        // Any value other than 1, including a missing extra, means a fresh answer set.
        isEdit = intent.getIntExtra("edit", 0) == 1

        val pollById = dbServiceImpl.getPollById(pollId ?: "")

        // The error callback is empty. If the lookup fails, no card is built, qList stays
        // uninitialized, and the done button then does nothing.
        val disposable = pollById.subscribe({
            poll = it
            title = poll.name
            if (isEdit) {
                // In edit mode the saved result for this client and poll is fetched first. Both
                // the success and error callbacks build the form, so it still appears when there
                // is no earlier result, just without prefilled values.
                val byPollAndClientId = dbServiceImpl.getByPollAndClientId(pref.clientId, poll.id)
                manageDisposable(byPollAndClientId.subscribe({
                    // Groups answers by question because some question types keep several answers;
                    // e.g. answers [q1 "1", q3 "5", q3 "7"] become {q1: [one], q3: [two]}.
                    mapAnswer = it.answers?.groupBy { map ->
                        map.questionId
                    }
                    populatePoll(poll)
                }, {
                    populatePoll(poll)
                }))
            } else {
                populatePoll(poll)
            }
        }, {
        })
        // Handed to the base class, which holds the subscription; the inner subscription in edit
        // mode is registered the same way.
        manageDisposable(disposable)

        // Saving reads the current widget state, so it can be tapped at any time after the form is
        // built.
        binding.doneButton.onClick {
            saveInfo()
        }
    }

    private fun populatePoll(poll: Poll) {
        // A poll without questions leaves qList uninitialized, which makes saveInfo return at
        // once.
        val questions = poll.questions ?: return
        qList = ArrayList(questions)

        // Each matched builder appends exactly one card to rootLayout, so card n belongs to
        // qList[n]; a type outside "1" to "8" adds no card.
        for (question in qList) {
            when (question.type) {
                "1" -> yesNoQuestion(question, question.type!!)
                "2" -> singleChoiceQuestion(question, question.type!!)
                "3" -> multiChoiceQuestion(question, question.type!!)
                "4" -> inputTextQuestion(question, question.type!!)
                "5" -> inputNumberQuestion(question, question.type!!)
                "6" -> multiEditTextQuestion(question, question.type!!)
                "7" -> spinnerQuestion(question, question.type!!)
                "8" -> multiEditTextQuestionByOwner(question, question.type!!)
            }
        }
    }

    /**
     * Type "1": a card holding one switch labelled with the question name. saveInfo finds the
     * SwitchCompat among the card's children and stores "1" or "0".
     */
    private fun yesNoQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(resources.getColor(R.color.white))
        }
        linearLayout.margin(bottom = 10f)

        // setPadding takes raw pixels, unlike the margin calls that pass float values.
        linearLayout.setPadding(32, 0, 32, 56)

        val switchCompat =
            SwitchCompat(this).apply {
                layoutParams = LinearLayout.LayoutParams(-1, -2)
                text = question.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        switchCompat.margin(top = 20f)
        switchCompat.setTextColor(resources.getColor(R.color.dark_solid))
        switchCompat.typeface = ResourcesCompat.getFont(this, R.font.roboto_medium)
        if (isEdit) {
            // Only the first earlier answer counts; the switch starts on when its value is "1",
            // the same encoding saveInfo writes.
            mapAnswer?.get(question.id)?.let { list ->
                if (list.isNotEmpty()) {
                    val item = list[0]
                    switchCompat.isChecked = item?.value == "1"
                }
            }
        }
        linearLayout.addView(switchCompat)
        binding.rootLayout.addView(linearLayout)
    }


    /**
     * Type "2": the card holds a RadioGroup with the title first, then one button per variant.
     * Each button's view id is the option id, so the group's checkedRadioButtonId yields the
     * chosen option id, or -1 when nothing is chosen.
     */
    private fun singleChoiceQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
        }
        linearLayout.margin(bottom = 8f)

        linearLayout.setBackgroundColor(resources.getColor(R.color.white))
        linearLayout.setPadding(32, 0, 32, 56)

        val radioGroup =
            RadioGroup(this).apply {
                orientation = LinearLayout.VERTICAL
            }
        // The title goes inside the RadioGroup, not directly into the card, so the card itself has
        // a single child.
        radioGroup.addView(titleTextView(question.name))
        var selectedId: String? = null
        if (isEdit) {
            mapAnswer?.get(question.id)?.let { list ->
                if (list.isNotEmpty()) {
                    val item = list[0]
                    // The earlier choice is kept as a string, so it is compared below with the
                    // option id converted to a string.
                    selectedId = item?.variantId
                    // Writes the question's flag onto the earlier answer object held in mapAnswer;
                    // the answers saved later are new objects.
                    item?.is_required = question.is_required
                }
            }
        }
        question.variants?.let { options ->
            for (option in options) {
                val radioButton =
                    RadioButton(this).apply {
                        text = option?.name
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        setTextColor(resources.getColor(R.color.dark_solid))
                        typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto)
                        // Using the option id as the view id is what lets saveInfo recover the
                        // choice; the !! throws if an option or its id is null.
                        id = option?.id!!
                        layoutParams =
                            ViewGroup.LayoutParams(-2, -2)
                    }
                // E.g. an option with id 12 gives "12", which matches a saved variantId of "12"
                // and pre-checks that button.
                if (option?.id.toString() == selectedId) {
                    radioButton.isChecked = true
                }
                radioButton.margin(16f, 16f)
                radioGroup.addView(radioButton)
            }
        }
        // Tagged with the question id, while the text, number and spinner cards tag their type
        // code under the same key.
        radioGroup.setTag(R.id.TYPE, question.id)
        linearLayout.addView(radioGroup)
        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Type "3": the card holds the title, then one CheckBox per variant in variant order. Each
     * box's view id is the option id, and the option id is also kept under the optionId tag.
     */
    private fun multiChoiceQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
        }
        linearLayout.margin(bottom = 8f)
        linearLayout.setBackgroundColor(resources.getColor(R.color.white))
        linearLayout.setPadding(32, 0, 32, 56)
        linearLayout.addView(titleTextView(question.name))
        // Read without checking isEdit; outside edit mode mapAnswer is null, so nothing is
        // pre-checked.
        val list: List<AnswerPollQuestion?>? =
            mapAnswer?.get(question.id)
        question.variants?.let { options ->
            for (option in options) {
                val checkBox =
                    CheckBox(this).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(-2, -2)
                        text = option?.name
                        id = option?.id!!
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        setTextColor(
                            resources.getColor(R.color.dark_solid)
                        )
                        typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto)
                    }
                checkBox.margin(16f, 16f)
                // A box starts checked when any earlier answer's value equals its option id as a
                // string. saveInfo stores a checked box's id in value, so this round-trips.
                list?.let { answers ->
                    for (answer in answers) {
                        if (answer?.value == option?.id.toString()) {
                            checkBox.isChecked = true
                        }
                    }
                }
                checkBox.setTag(R.id.optionId, option?.id)
                linearLayout.addView(checkBox)
            }
        }
        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Type "4": the card holds the title and one single-line text field prefilled from the first
     * earlier answer's value.
     */
    private fun inputTextQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            setBackgroundColor(resources.getColor(R.color.white))
        }
        linearLayout.margin(bottom = 10f)

        linearLayout.setPadding(32, 0, 32, 56)

        linearLayout.addView(titleTextView(question.name))

        val editText = EditText(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            // setMaxHeight and setMinHeight take pixels, so the height is fixed at 48 pixels
            // whatever the screen density.
            maxHeight = 48
            minHeight = 48
        }
        editText.margin(0f, 16f, 32f)
        editText.apply {
            background = resources.getDrawable(R.drawable.bg_poll_question_edit)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(resources.getColor(R.color.dark_solid))
            typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto)
        }
        if (isEdit) {
            mapAnswer?.get(question.id)?.let { list ->
                if (list.isNotEmpty()) {
                    val item = list[0]
                    editText.setText(item?.value)
                }
            }
        }
        // Plain text keyboard; the number variant below differs only in this input type.
        editText.inputType = InputType.TYPE_CLASS_TEXT

        linearLayout.addView(editText)
        // The card is tagged with its type code; saveInfo identifies cards by position and qList,
        // not by this tag.
        linearLayout.setTag(R.id.TYPE, type)
        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Type "5": the same card as type "4", but with a numeric keyboard.
     */
    private fun inputNumberQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            setBackgroundColor(resources.getColor(R.color.white))
        }
        linearLayout.margin(bottom = 10f)

        linearLayout.setPadding(32, 0, 32, 56)

        linearLayout.addView(titleTextView(question.name))

        val editText = EditText(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            maxHeight = 48
            minHeight = 48
        }
        editText.margin(0f, 16f, 32f)
        editText.apply {
            background = resources.getDrawable(R.drawable.bg_poll_question_edit)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(resources.getColor(R.color.dark_solid))
            typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto)
        }
        if (isEdit) {
            mapAnswer?.get(question.id)?.let { list ->
                if (list.isNotEmpty()) {
                    val item = list[0]
                    editText.setText(item?.value)
                }
            }
        }
        // TYPE_CLASS_NUMBER asks the keyboard for digit input.
        editText.inputType = InputType.TYPE_CLASS_NUMBER

        linearLayout.addView(editText)
        linearLayout.setTag(R.id.TYPE, type)
        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Type "6": one numeric field per variant, with the variant name as its hint. saveInfo pairs
     * the n-th field with the n-th variant, so fields must stay in variant order and no other
     * EditText may be added to this card.
     */
    private fun multiEditTextQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            setBackgroundColor(resources.getColor(R.color.white))
        }
        linearLayout.margin(bottom = 10f)

        linearLayout.setPadding(32, 0, 32, 56)

        linearLayout.addView(titleTextView(question.name))
        val list: List<AnswerPollQuestion?>? =
            mapAnswer?.get(question.id)
        question.variants?.let { options ->
            for (option in options) {
                val editText = EditText(this).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(-1, -2)
                    maxHeight = 48
                    minHeight = 48
                }
                editText.margin(0f, 16f, 32f)
                editText.apply {
                    background = resources.getDrawable(R.drawable.bg_poll_question_edit)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setTextColor(resources.getColor(R.color.dark_solid))
                    typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto)
                    hint = option?.name
                }

                editText.inputType = InputType.TYPE_CLASS_NUMBER
                // Prefills a field from the earlier answer whose variantId equals this option's id
                // as a string; if several match, the last one wins.
                list?.let { answers ->
                    for (answer in answers) {
                        if (answer?.variantId == option?.id.toString()) {
                            editText.setText(answer?.value)
                        }
                    }
                }
                // The option id is also kept on the field under the optionId tag.
                editText.setTag(R.id.optionId, option?.id)
                linearLayout.addView(editText)
            }
        }
        linearLayout.setTag(R.id.TYPE, type)
        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Type "7": the card holds the title at child 0 and a Spinner at child 1. saveInfo reads the
     * spinner with getChildAt(1), so this add order must not change.
     */
    private fun spinnerQuestion(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            setBackgroundColor(resources.getColor(R.color.white))
        }
        linearLayout.margin(bottom = 10f)

        linearLayout.setPadding(32, 0, 32, 56)


        linearLayout.addView(titleTextView(question.name))

        val spinner = Spinner(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
        }
        spinner.margin(0f, 16f, 32f)
        spinner.setPopupBackgroundResource(R.drawable.bg_poll_question_spinner_item)
        spinner.background = resources.getDrawable(R.drawable.bg_poll_question_spinner)
        val arrayAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, question.variants ?: listOf<Option>())
        spinner.adapter = arrayAdapter
        if (isEdit) {
            mapAnswer?.get(question.id)?.let { list ->
                if (list.isNotEmpty()) {
                    val item = list[0]
                    // index tracks the position in variants, which is also the adapter position.
                    // E.g. variant ids [4, 9, 11] with a saved variantId of "9" select position 1.
                    var index = 0
                    question.variants?.let { list ->
                        for (option in list) {
                            // Without a match the spinner keeps its default selection.
                            if (option?.id.toString() == item?.variantId)
                                spinner.setSelection(index)
                            index += 1
                        }
                    }
                }
            }
        }

        linearLayout.addView(spinner)
        linearLayout.setTag(R.id.TYPE, type)
        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Type "8": like type "6", numeric fields per variant prefilled by variantId. Each field also
     * carries the option's is_our value under the OWNER_TYPE tag, and the card carries the
     * question id.
     */
    private fun multiEditTextQuestionByOwner(question: Question, type: String) {
        val linearLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            setBackgroundColor(resources.getColor(R.color.white))
        }
        linearLayout.margin(bottom = 10f)

        linearLayout.setPadding(32, 0, 32, 56)

        linearLayout.addView(titleTextView(question.name))
        val list: List<AnswerPollQuestion?>? =
            mapAnswer?.get(question.id)
        question.variants?.let { options ->
            for (option in options) {
                val editText = EditText(this).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(-1, -2)
                    maxHeight = 48
                    minHeight = 48
                }
                editText.margin(0f, 16f, 32f)
                editText.apply {
                    background = resources.getDrawable(R.drawable.bg_poll_question_edit)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setTextColor(resources.getColor(R.color.dark_solid))
                    typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto)
                    hint = option?.name
                }
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                list?.let { answers ->
                    for (answer in answers) {
                        if (answer?.variantId == option?.id.toString()) {
                            editText.setText(answer?.value)
                        }
                    }
                }
                // saveInfo pairs the fields with variants by position, not by this tag.
                editText.setTag(R.id.OWNER_TYPE, option?.is_our)
                linearLayout.addView(editText)
            }
        }
        linearLayout.setTag(R.id.TYPE, question.id)

        binding.rootLayout.addView(linearLayout)
    }

    /**
     * Shared title view used by every card except the switch card, which shows the question name
     * on the switch itself.
     */
    private fun titleTextView(text: String?): TextView {
        return TextView(this).apply {
            this.text = text
            layoutParams =
                LinearLayout.LayoutParams(-1, -2)
            // margin is a project extension on views, applied here through the TextView receiver.
            margin(top = 16f)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(resources.getColor(R.color.dark_solid))
            typeface = ResourcesCompat.getFont(this@PollActivity, R.font.roboto_medium)
        }
    }

    /**
     * Builds one ResultPoll from the form. approveRequest is only ever set to true, on any
     * positive answer. itemApproveRequest is overwritten by each required question, so it keeps
     * the last writer's value unless a flag below forces it to false at the end.
     */
    private fun saveInfo() {
        // Nothing has been built yet (poll not loaded or has no questions), so there is nothing to
        // save.
        if (!::qList.isInitialized) {
            return
        }

        // Each flag is set when a required question of its kind is left unanswered
        var itemApproveRequest = false
        var awayN = false
        var missingN = false
        var quantityN = false
        var priceN = false
        // Filled only by type "4" or "5" answers whose systemName is "faceOur" or
        // "faceCompetitor"; both must be present for the statistics value.
        var faceOurNumber: Double? = null
        var faceCompetitorNumber: Double? = null
        val pollHistory = ResultPoll()
        pollHistory.pollId = poll.id

        // Several answers may belong to one question; unanswered fields are still added with a
        // null value.
        val answers = ArrayList<AnswerPollQuestion>()

        // Child views of rootLayout follow the order of qList
        var i = 0
        // i advances once per card at the bottom of the loop.
        for (view in binding.rootLayout.children) {

            val question = qList[i]
            when (question.type) {
                "1" -> {
                    val layout = view as LinearLayout
                    for (element in layout.children) {
                        if (element is SwitchCompat) {
                            val answer = AnswerPollQuestion()
                            answer.questionId = question.id
                            // Uses the same "1"/"0" encoding that yesNoQuestion reads for
                            // prefilling; any switch turned on sets approveRequest.
                            answer.value = if (element.isChecked) "1" else "0"
                            answer.is_required = question.is_required
                            if (answer.value == "1") {
                                pollHistory.approveRequest = true
                            }
                            answers.add(answer)
                        }
                    }
                }
                "2" -> {
                    if (view is LinearLayout) {
                        for (element in view.children) {
                            if (element is RadioGroup) {
                                val answer = AnswerPollQuestion()
                                // With nothing chosen, checkedRadioButtonId is -1, so variantId
                                // and value are "-1"; for a required question that raises
                                // itemApproveRequest below.
                                answer.variantId = element.checkedRadioButtonId.toString()
                                answer.questionId = question.id
                                answer.is_required = question.is_required
                                answer.value = element.checkedRadioButtonId.toString()
                                if (question.is_required == "1") {
                                    if (answer.variantId != null && answer.variantId?.toInt() == -1) {
                                        itemApproveRequest = true
                                    } else {
                                        // variantId is always a non-null string at this point, so
                                        // this branch marks the item approved and keeps a flag
                                        // raised by an earlier question.
                                        pollHistory.itemApproveRequest = (answer.variantId != null)
                                        itemApproveRequest = itemApproveRequest || !pollHistory.itemApproveRequest
                                    }
                                } else {
                                    // Optional question: choosing a button with a positive id
                                    // marks the poll as having an approved answer.
                                    if (answer.variantId != null && answer.variantId!!.toInt() > 0) {
                                        pollHistory.approveRequest = true
                                    }
                                }
                                answers.add(answer)
                            }
                        }
                    }
                }
                "3" -> {
                    if (view is LinearLayout) {
                        // hasChecked records whether an earlier box in this question was checked;
                        // awayBefore keeps awayN as it stood before this question.
                        var hasChecked = false
                        val awayBefore = awayN
                        var index = 0
                        for (element in view.children) {
                            if (element is CheckBox) {
                                val answer = AnswerPollQuestion()
                                answer.questionId = question.id
                                answer.is_required = question.is_required
                                // The variant is taken by position, which relies on the boxes
                                // being added in variant order.
                                answer.variantId = question.variants?.get(index)?.id?.toString()
                                if (element.isChecked) {
                                    // Stores the box's view id, which multiChoiceQuestion set to
                                    // the option id, so prefilling can match it later.
                                    answer.value = element.id.toString()
                                    if (question.is_required == "1") {
                                        pollHistory.itemApproveRequest =
                                            answer.value != null && answer.value!!.toInt() > 0
                                        awayN = awayBefore || !pollHistory.itemApproveRequest
                                        hasChecked = true
                                    } else {
                                        if (answer.value != null) {
                                            pollHistory.approveRequest = true
                                        }
                                    }
                                } else {
                                    // Boxes are read in order. For example, with [unchecked,
                                    // checked] the first box sets awayN to true and the second
                                    // resets it to its value from earlier questions. Once any box is checked, later unchecked
                                    // boxes no longer touch awayN.
                                    if (question.is_required == "1" && !hasChecked) {
                                        pollHistory.itemApproveRequest = false
                                        awayN = true
                                    }
                                }
                                index += 1
                                // Every box yields an answer; unchecked boxes keep a null value.
                                answers.add(answer)
                            }
                        }
                    }
                }
                "4" -> {
                    if (view is LinearLayout) {
                        for (element in view.children) {
                            if (element is EditText) {
                                val answer = AnswerPollQuestion()
                                answer.questionId = question.id
                                answer.is_required = question.is_required
                                // An empty field leaves value and variantId null; for a required
                                // question it raises priceN instead.
                                if (element.stringText().length > 0) {
                                    answer.variantId = element.stringText()
                                    answer.value = element.stringText()
                                    if (question.is_required == "1") {
                                        pollHistory.approveRequest = true
                                        // value was just set from non-empty text, so this is true
                                        // and priceN keeps its earlier value.
                                        pollHistory.itemApproveRequest = (answer.value != null)
                                        priceN = priceN || !pollHistory.itemApproveRequest
                                    } else {
                                        if (answer.variantId != null) {
                                            pollHistory.approveRequest = true
                                        }
                                    }
                                    if ("faceOur" == question.systemName) {
                                        faceOurNumber = element.stringText().toDoubleOrNull()
                                    } else if ("faceCompetitor" == question.systemName) {
                                        faceCompetitorNumber = element.stringText().toDoubleOrNull()
                                    }
                                } else {
                                    if (question.is_required == "1") {
                                        priceN = true
                                        pollHistory.itemApproveRequest = false
                                    }
                                }
                                answers.add(answer)
                            }
                        }
                    }
                }
                "5" -> {
                    // Type "5" is read the same way as type "4", also raising priceN when required
                    // and empty.
                    if (view is LinearLayout) {
                        for (element in view.children) {
                            if (element is EditText) {
                                val answer = AnswerPollQuestion()
                                answer.questionId = question.id
                                answer.is_required = question.is_required
                                if (element.stringText().length > 0) {
                                    answer.variantId = element.stringText()
                                    answer.value = element.stringText()
                                    if (question.is_required == "1") {
                                        pollHistory.itemApproveRequest = (answer.value != null)
                                        pollHistory.approveRequest = true
                                        priceN = priceN || !pollHistory.itemApproveRequest
                                    } else {
                                        if (answer.variantId != null) {
                                            pollHistory.approveRequest = true
                                        }
                                    }
                                    if ("faceOur" == question.systemName) {
                                        faceOurNumber = element.stringText().toDouble()
                                    } else if ("faceCompetitor" == question.systemName) {
                                        faceCompetitorNumber = element.stringText().toDouble()
                                    }
                                } else {
                                    if (question.is_required == "1") {
                                        priceN = true
                                        pollHistory.itemApproveRequest = false
                                    }
                                }

                                answers.add(answer)
                            }
                        }
                    }
                }
                "6" -> {
                    if (view is LinearLayout) {
                        // index pairs the n-th field with the n-th variant, matching the order
                        // used by multiEditTextQuestion.
                        var index = 0
                        for (element in view.children) {
                            if (element is EditText) {
                                val answer = AnswerPollQuestion()
                                answer.questionId = question.id
                                answer.is_required = question.is_required
                                // If variants is null, the safe-call chain yields null, and
                                // toString turns it into the text "null".
                                answer.variantId = question.variants?.get(index)?.id.toString()
                                if (element.stringText().length > 0) {
                                    answer.value = element.stringText()
                                    if (question.is_required == "1") {
                                        if (answer.value != null) {
                                            // Only ever set to true here, so a filled required
                                            // field leaves missingN unchanged.
                                            pollHistory.itemApproveRequest = true
                                        }
                                        missingN = missingN || !pollHistory.itemApproveRequest
                                    } else {
                                        if (answer.value != null) {
                                            pollHistory.approveRequest = true
                                        }
                                    }
                                } else {
                                    // One empty required field raises missingN for the whole form.
                                    if (question.is_required == "1") {
                                        missingN = true
                                        pollHistory.itemApproveRequest = false
                                    }
                                }

                                answers.add(answer)
                                index += 1
                            }
                        }
                    }
                }
                "7" -> {
                    if (view is LinearLayout) {
                        // Child 1 is the spinner because spinnerQuestion adds the title first.
                        val spinner = view.getChildAt(1) as Spinner

                        // selectedItem is the Option at the spinner's current position.
                        val option = spinner.selectedItem as Option

                        val answer = AnswerPollQuestion()
                        answer.variantId = option.id.toString()
                        answer.value = option.id.toString()
                        answer.questionId = question.id
                        answer.is_required = question.is_required
                        if (question.is_required == "1") {
                            // A required spinner approves the item only when the selected option's
                            // id is positive.
                            pollHistory.itemApproveRequest = answer.value!!.toInt() > 0
                        } else {
                            if (answer.value != null) {
                                pollHistory.approveRequest = true
                            }
                        }

                        answers.add(answer)
                    }
                }
                "8" -> {
                    if (view is LinearLayout) {
                        var index = 0
                        for (element in view.children) {
                            if (element is EditText) {
                                val answer = AnswerPollQuestion()
                                answer.questionId = question.id
                                answer.is_required = question.is_required
                                // Same positional variant pairing as type "6".
                                answer.variantId = question.variants?.get(index)?.id.toString()
                                if (element.stringText().length > 0) {
                                    answer.value = element.stringText()
                                    if (question.is_required == "1") {
                                        // The entered text is parsed as an integer. E.g. "0" gives
                                        // false and raises quantityN, while "3" gives true and
                                        // leaves quantityN unchanged.
                                        pollHistory.itemApproveRequest = answer.value!!.toInt() > 0
                                        quantityN = quantityN || !pollHistory.itemApproveRequest
                                    } else {
                                        if (answer.value != null) {
                                            pollHistory.approveRequest = true
                                        }
                                    }
                                } else {
                                    if (question.is_required == "1") {
                                        quantityN = true
                                        pollHistory.itemApproveRequest = false
                                    }
                                }
                                index += 1
                                answers.add(answer)
                            }
                        }
                    }
                }
            }
            // Keeps i aligned with the card index so the next card reads the next question.
            i += 1
        }
        pollHistory.clientId = pref.clientId
        pollHistory.answers = answers
        pollHistory.statusEnum = StatusEnum.SAVED
        // Visit time spans from activity construction to this tap.
        pollHistory.visitStartTime = startTime
        pollHistory.visitEndTime = System.currentTimeMillis()

        // E.g. faceOur 30 and faceCompetitor 70 give 30 * 100 / 100 = 30.0, a share in percent;
        // this is computed only for supervisors.
        if (faceOurNumber != null && faceCompetitorNumber != null) {
            if (pref.isSuperviser) {
                pollHistory.statistics = faceOurNumber * 100 / (faceOurNumber + faceCompetitorNumber)
            }
        }

        // The keyboard is closed before the save result is shown.
        hideKeyBoard(this)

        // Any raised flag forces itemApproveRequest to false, whatever value the last required
        // question left in it.
        if (itemApproveRequest || awayN || priceN || missingN || quantityN)
            // The flags are kept only in local variables; just this combined result is stored on
            // the ResultPoll.
            pollHistory.itemApproveRequest = false

        // The result is stored with status SAVED. On success a toast is shown and the screen
        // closes; on failure the error message is shown and the form stays open, so the user can
        // tap done again.
        val checkPollTimeLimit = dbServiceImpl.saveResultPoll(pollHistory)
        val disposable = checkPollTimeLimit.subscribe({
            toastSH(this@PollActivity, getString(R.string.successfully_saved))
            finish()
        }, {
            toastSH(this@PollActivity, it.localizedMessage ?: getString(R.string.error_saving))
        })
        manageDisposable(disposable)
    }

    /**
     * The toolbar's up arrow acts as the back button; the event is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
