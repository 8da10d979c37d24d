/*
 * Collects app-wide constants in one object: server endpoints, intent extra keys, menu and report
 * codes, order statuses, radii, location intervals, paging size, role names, request codes and
 * text flags. Most are compile-time const values, which are inlined at each use, so changing one
 * means recompiling the code that reads it.
 */
package uz.salesdoctor.sd_audit.data

object Const {

    /**
     * String and Int forms of the same true flag, for fields stored as text and fields stored as
     * numbers.
     */
    const val STRING_TRUE = "1"

    const val TRUE = 1

    const val BASE_API_URL = "https://apit.company-a.example/"
    const val OPEN_WEB_URL = "http://company-b.example/"
    const val SUPPORT_TELEGRAM_ACCOUNT = "https://telegram.me/"

    const val SERVICE_BASE_URL = "https://server.company-c.example/api/"

    const val UNKNOWN_ID = "-1"

    const val EXTRA_ID = "id"
    const val EXTRA_DATA = "data"
    const val EXTRA_POST_ID = "postId"
    const val EXTRA_TITLE = "title"
    const val EXTRA_POSITION = "position"

    const val TIME_OUT = 180L

    // Menu constants
    const val STORE = 1
    const val TASK = 3
    const val ADD_STORE = 2
    const val CLIENT_CHANGE_LOCATION = 4
    const val NO_CHECK = -1
    const val DAILY_REPORT = 5
    const val GPS_TRACKING = 6
    const val KNOWLEDGE = 7
    const val LANGUAGE = 8
    const val LOCATION = 9
    const val LOG_OUT = 10
    const val REPORT = 11
    const val SEND_LOG = 12
    const val VISITS = 4
    const val REPORT_SALE = 1002
    const val REPORT_PLAN = 1002
    const val REPORT_CLIENT_BALANCE = 1003
    const val REPORT_ORDER_BY_AGENTS = 1004
    const val REPORT_VISIT_BY_GPS = 1001
    const val FILTER_AGENTS = 0
    const val FILTER_CATEGORY = 4

    // Status constants
    const val STATUS_NEW: Int = 1
    const val STATUS_SHIPPED: Int = 2
    const val STATUS_DELIVERED: Int = 3
    const val STATUS_REFUND: Int = 4
    const val STATUS_CANCELED: Int = 5

    const val CHECK_IN_RADIUS = 250

    const val STATUS = "status"
    const val TYPE = "type"
    const val DATE = "date"
    const val ALL_AGENT = "all"
    const val AGENT = "agent"

    const val NO_PLANED = "0"
    const val PLANED = "1"
    const val NO_PLAN = "no_plan"
    const val PLAN = "plan"

    const val LANGUAGE_CODE_UZ = "uz"
    const val LANGUAGE_CODE_RU = "ru"

    const val SUCCESS = "success"


    const val YES = "Y"
    const val NOT = "N"

    const val VISIT_NOT = 0
    const val VISIT_SUCCESS = 10

    // Radius constants
    const val VISIT_LOCATION_DISTANCE = 5

    // Location constants
    const val LOCATION_DEFAULT_TIME = 4 * 60 * 1000L
    const val LOCATION_UPDATE_TIME = 10 * 1000L

    const val LOAD_PAGE_SIZE = 100

    // Date format
    const val GSON_DATE_FORMAT = "dd-MM-yyyy'T'HH:mm:ssZ"

    // Role
    const val ROLE_MANAGER = "manager"
    const val ROLE_MERCHANDISER = "merchandiser"
    const val ROLE_SUPERVISOR = "supervisor"

    const val PERMISSION_REQUEST_READ_WRITE_STORAGE = 104

    const val REQUEST_TAKE_PHOTO = 101
    /**
     * Declared var, unlike its neighbours, so it can be reassigned at runtime.
     */
    var PERMISSION_REQUEST_CAMERA_TASK = 101
    const val REQUEST_DELETE_PHOTO = 102
    const val REQUEST_EDIT_INFO = 103
    /**
     * HTTP 401 Unauthorized status; a plain val, so it is read through the object instead of being
     * inlined.
     */
    val AUTH_ERROR_CODE = 401


    // Reason
    const val NO_LOCATION_CLIENT = 1
    const val NO_LOCATION_VISIT = 2
}
