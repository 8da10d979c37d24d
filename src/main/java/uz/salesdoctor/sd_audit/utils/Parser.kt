/*
 * Turns a server response whose "data" object holds column-and-row tables into typed lists.
 * mainParser runs the "avatars", "inventories" and "clients" tables through parseClients, which
 * rebuilds each row as a JSON object keyed by column name. It then passes each array string to
 * Gson through the matching convert function and stores the lists on a new ResponseData. parse
 * does the same reshaping without the array-column handling. Every table must be present, since
 * getJSONObject throws JSONException for a missing key.
 */
package uz.salesdoctor.sd_audit.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uz.salesdoctor.sd_audit.pojo.ClientInventories
import uz.salesdoctor.sd_audit.pojo.ClientsData
import uz.salesdoctor.sd_audit.pojo.PhotoAvatar
import uz.salesdoctor.sd_audit.pojo.ResponseData

object Parser {

    /**
     * Nothing is caught here, so a caller gets either a fully filled ResponseData or an exception.
     */
    fun mainParser(data: String): ResponseData {
        val responseData = ResponseData()
        responseData.avatars  = convertPhotoList(parseClients("avatars", data))
        responseData.inventories = convertClientInventories(parseClients("inventories", data))
        responseData.clients = convertClientsData(parseClients("clients", data))
        return responseData
    }

    @Throws(JSONException::class)
    fun parse(key: String, data: String): String {
        // Expects data.<key> to hold a "columns" array of names and a "data" array of rows, each
        // row a positional array matching those names.
        val jsonObject = JSONObject(data).getJSONObject("data").getJSONObject(key)
        val array = jsonObject.getJSONArray("data")
        val columns = jsonObject.getJSONArray("columns")
        val arrayList: ArrayList<JSONObject> = arrayListOf()
        for (i in 0 until array.length()) {
            val list1 = array.getJSONArray(i)
            val item = JSONObject()
            // Loops over the column count, so a row shorter than the columns list makes
            // list1.get(j) throw JSONException.
            for (j in 0 until columns.length()) {
                item.putOpt(columns.get(j).toString(), list1.get(j))
            }
            arrayList.add(item)
        }
        return arrayList.toString()
    }

    fun parseClients(key: String, data: String): String {
        val jsonObject = JSONObject(data).getJSONObject("data").getJSONObject(key)
        val array = jsonObject.getJSONArray("data")
        // An empty table skips the reshaping and returns "[]", which the converters turn into an
        // empty list rather than null.
        if(array.length()!=0) {
            val columns = jsonObject.getJSONArray("columns")
            var jsonArray = JSONArray()
            for (i in 0 until array.length()) {
                val list1 = array.getJSONArray(i)
                val item = JSONObject()
                // Here the bound is the row's own length, so a row longer than columns throws on
                // columns.get(j).
                for (j in 0 until list1.length()) {
                    // A column name ending in "]" marks an array cell; the stored key is the name
                    // before its last "[", e.g. "agents[]" becomes "agents".
                    if (columns.get(j).toString().endsWith("]")) {
                        if(columns.get(j).toString().substring(0, columns.get(j).toString().lastIndexOf("["))=="agents") {
                            val itemArray = JSONArray()
                            if (list1.getJSONArray(j).length() != 0) {
                                val jsonArrayIdAgent: JSONArray = list1.getJSONArray(j)
                                // Each agent id becomes an object holding the id as a string plus
                                // empty clientId and name, e.g. [7,9] gives two objects with
                                // agentId "7" and "9".
                                for (k in 0 until jsonArrayIdAgent.length()) {
                                    val agent = JSONObject()
                                    agent.put("agentId", jsonArrayIdAgent.get(k).toString())
                                    agent.put("clientId", "")
                                    agent.put("name", "")
                                    itemArray.put(agent)
                                }
                                item.putOpt(
                                    columns.get(j).toString()
                                        .substring(0, columns.get(j).toString().lastIndexOf("[")),
                                    itemArray
                                )

                            } else {
                                // putOpt ignores a null value, so an empty agents array leaves the
                                // key out of the row object instead of storing null.
                                item.putOpt(
                                    columns.get(j).toString()
                                        .substring(0, columns.get(j).toString().lastIndexOf("[")),
                                    null
                                )
                            }
                        }else {
                            // Every other array column becomes an array of objects with a single
                            // "id" string, e.g. [3] gives [{"id":"3"}].
                            val itemArray = JSONArray()
                            if (list1 != null) {
                                if (list1.getJSONArray(j).length() != 0) {
                                    val jsonArrayPhotoIds = list1.getJSONArray(j)
                                    for (k in 0 until jsonArrayPhotoIds.length()) {
                                        val product = JSONObject()
                                        product.put("id", jsonArrayPhotoIds.get(k).toString())
                                        itemArray.put(product)
                                    }
                                    item.putOpt(
                                        columns.get(j).toString()
                                            .substring(0, columns.get(j).toString().lastIndexOf("[")),
                                        itemArray
                                    )

                                } else {
                                    // As with agents, an empty array omits the key from the row.
                                    item.putOpt(
                                        columns.get(j).toString()
                                            .substring(0, columns.get(j).toString().lastIndexOf("[")),
                                        null
                                    )
                                }
                            }
                        }
                    } else {
                        // Plain columns copy the cell as is, keeping its JSON type (number, string
                        // or JSONObject.NULL).
                        item.putOpt(columns.get(j).toString(), list1.get(j))
                    }
                }
                jsonArray.put(item)
            }
            return jsonArray.toString()
        }else return array.toString()
    }

    //AVATARS
    private fun convertPhotoList(data: String?): List<PhotoAvatar>? {
        // Gson fills the list from the reshaped array; for null or empty input convertedObject
        // stays null and the !! below throws NullPointerException.
        var convertedObject: List<PhotoAvatar>? = null
        val gson = Gson()
        if (!data.isNullOrEmpty()) {
            convertedObject =
                gson.fromJson(data, object : TypeToken<List<PhotoAvatar>>() {}.type)
        }
        return convertedObject!!
    }

    //INVENTORIES
    private fun convertClientInventories(data: String?): List<ClientInventories>? {
        // Same pattern as convertPhotoList, with ClientInventories as the element type.
        var convertedObject: List<ClientInventories>? = null
        val gson = Gson()
        if (!data.isNullOrEmpty()) {
            convertedObject =
                gson.fromJson(data, object : TypeToken<List<ClientInventories>>() {}.type)
        }
        return convertedObject!!
    }

    //CLIENT DATA
    private fun convertClientsData(data: String?): List<ClientsData>? {
        var convertedObject: List<ClientsData>? = null
        val gson = Gson()
        if (!data.isNullOrEmpty()) {
            convertedObject =
                gson.fromJson(data, object : TypeToken<List<ClientsData>>() {}.type)
        }
        return convertedObject!!
    }

    /**
     * Reads the whole string as one ResponseData object, with the same !! on null or empty input.
     */
    private fun convert(data: String?): ResponseData? {
        var convertedObject: ResponseData? = null
        val gson = Gson()
        if (!data.isNullOrEmpty()) {
            convertedObject = gson.fromJson(data, ResponseData::class.java)
        }
        return convertedObject!!
    }
}
