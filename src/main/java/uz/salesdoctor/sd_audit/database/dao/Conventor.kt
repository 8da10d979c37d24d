/*
 * Converts column values Room cannot store directly: status enums to and from integers, and lists
 * of model objects or strings to and from JSON text via Gson. Room calls these functions itself,
 * matched by parameter and return type, whenever an entity field or a DAO query parameter uses one
 * of these types. No method here keeps state, and each call builds its own Gson. Each typed list
 * pair passes null through as null, so a missing list stays SQL NULL rather than becoming JSON
 * text. Reading a status and writing it use different rules, so the declaration order of the enums
 * matters.
 */
package uz.salesdoctor.sd_audit.database.dao

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.AnswerPollQuestion
import uz.salesdoctor.sd_audit.database.Auditor
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.database.Option
import uz.salesdoctor.sd_audit.database.Product
import uz.salesdoctor.sd_audit.database.Question
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.pojo.KnowledgePost

class Conventor {

    /**
     * Decodes a stored status: 1 to 4 map to SAVED, READY, SYNCED and REJECTED, and any other
     * number, including 0 or a negative value, falls back to DEFAULT.
     */
    @TypeConverter
    fun statusEnum(status: Int): StatusEnum {
        return when (status) {
            1 -> StatusEnum.SAVED
            2 -> StatusEnum.READY
            3 -> StatusEnum.SYNCED
            4 -> StatusEnum.REJECTED
            else -> StatusEnum.DEFAULT
        }
    }

    /**
     * Stores the constant's position in the StatusEnum declaration, not a number from the table in
     * statusEnum, so a value survives a round trip only if its position equals the number mapped
     * there; for example SAVED is written as its ordinal and reads back as SAVED only if that
     * ordinal is 1. DAO query parameters of type StatusEnum are bound through this function too,
     * and reordering the constants changes what existing rows decode to.
     */
    @TypeConverter
    fun orderStatusToDb(status: StatusEnum): Int {
        return status.ordinal
    }

    /**
     * Decodes a task status: 0, 1, 3 and 4 map to CREATED, EXECUTED, APPROVED and REJECTED, and
     * every other value falls through to DELETED, so a stored 2 reads back as DELETED.
     */
    @TypeConverter
    fun taskStatus(status: Int): TaskStatus {
        return when (status) {
            0 -> TaskStatus.CREATED
            1 -> TaskStatus.EXECUTED
            3 -> TaskStatus.APPROVED
            4 -> TaskStatus.REJECTED
            else -> TaskStatus.DELETED
        }
    }

    /**
     * Writes the TaskStatus ordinal, so the declaration order must line up with the numbers
     * taskStatus decodes for a value to read back unchanged.
     */
    @TypeConverter
    fun taskStatusToDb(status: TaskStatus): Int {
        return status.ordinal
    }

    /**
     * Serialises with an explicit TypeToken so Gson writes a JSON array of Product objects; null
     * elements are written as JSON null.
     */
    @TypeConverter
    fun fromProductList(countryLang: List<Product?>?): String? {
        if (countryLang == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Product?>?>() {}.type
        return gson.toJson(countryLang, type)
    }

    /**
     * The TypeToken keeps the element type that erasure drops, so Gson builds Product objects
     * rather than generic maps; malformed text makes Gson throw instead of returning null.
     */
    @TypeConverter
    fun toProductList(countryLangString: String?): List<Product?>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Product?>?>() {}.type
        return gson.fromJson<List<Product?>>(countryLangString, type)
    }

    @TypeConverter
    fun fromResultProductList(countryLang: List<ResultProduct?>?): String? {
        if (countryLang == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<ResultProduct?>?>() {}.type
        return gson.toJson(countryLang, type)
    }

    @TypeConverter
    fun toResultProductList(countryLangString: String?): List<ResultProduct?>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<ResultProduct?>?>() {}.type
        return gson.fromJson<List<ResultProduct?>>(countryLangString, type)
    }

    @TypeConverter
    fun fromOptionList(countryLang: List<Option?>?): String? {
        if (countryLang == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Option?>?>() {}.type
        return gson.toJson(countryLang, type)
    }

    @TypeConverter
    fun toOptionList(countryLangString: String?): List<Option?>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Option?>?>() {}.type
        return gson.fromJson<List<Option?>>(countryLangString, type)
    }

    @TypeConverter
    fun fromQuestionList(countryLang: List<Question?>?): String? {
        if (countryLang == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Question?>?>() {}.type
        return gson.toJson(countryLang, type)
    }

    @TypeConverter
    fun toQuestionList(countryLangString: String?): List<Question?>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Question?>?>() {}.type
        return gson.fromJson<List<Question?>>(countryLangString, type)
    }

    @TypeConverter
    fun fromKnowledgePostList(countryLang: List<KnowledgePost?>?): String? {
        if (countryLang == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<KnowledgePost?>?>() {}.type
        return gson.toJson(countryLang, type)
    }

    @TypeConverter
    fun toKnowledgePostList(countryLangString: String?): List<KnowledgePost?>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<KnowledgePost?>?>() {}.type
        return gson.fromJson<List<KnowledgePost?>>(countryLangString, type)
    }

    @TypeConverter
    fun fromAnswerPollQuestionList(list: List<AnswerPollQuestion>?): String? {
        if (list == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<AnswerPollQuestion>?>() {}.type
        return gson.toJson(list, type)
    }

    @TypeConverter
    fun toAnswerPollQuestionList(countryLangString: String?): List<AnswerPollQuestion>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<AnswerPollQuestion?>?>() {}.type
        return gson.fromJson<List<AnswerPollQuestion>>(countryLangString, type)
    }

    /**
     * No null check is needed here because Gson returns null for null input, so a NULL column
     * reads back as a null list.
     */
    @TypeConverter
    fun fromString(value: String?): List<String>? {
        val listType = object : TypeToken<List<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    /**
     * Unlike the typed list writers, a null list is not kept as SQL NULL: Gson turns it into the
     * text "null", which fromString reads back as null.
     */
    @TypeConverter
    fun fromArrayList(list: List<String?>?): String {
        return Gson().toJson(list)
    }

    /**
     * The list columns of Client (agents, auditors, inventory, photoList) are JSON text as well.
     */
    @TypeConverter
    fun fromAgentList(list: List<Agent>?): String? = list?.let { Gson().toJson(it) }

    /**
     * Null text passes through let unchanged; otherwise the anonymous TypeToken subclass keeps
     * List<Agent> for Gson. Auditors, inventory and photos below use the same pattern.
     */
    @TypeConverter
    fun toAgentList(value: String?): List<Agent>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<Agent>>() {}.type) }

    @TypeConverter
    fun fromAuditorList(list: List<Auditor>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun toAuditorList(value: String?): List<Auditor>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<Auditor>>() {}.type) }

    @TypeConverter
    fun fromInventoryList(list: List<Inventory>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun toInventoryList(value: String?): List<Inventory>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<Inventory>>() {}.type) }

    @TypeConverter
    fun fromClientPhotoList(list: List<ClientPhoto>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun toClientPhotoList(value: String?): List<ClientPhoto>? =
        value?.let { Gson().fromJson(it, object : TypeToken<List<ClientPhoto>>() {}.type) }

}
