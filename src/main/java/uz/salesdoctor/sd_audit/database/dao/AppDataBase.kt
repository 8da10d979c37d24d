/*
 * Holds the app's single Room database and the schema migrations that bring older files up to
 * version 17. getInstance creates the database lazily under a lock, taking the file name from the
 * preference store. It keeps that instance until makeNewDb clears the cache, so the next call
 * opens whatever name is saved by then. The migrations are plain SQL steps that Room runs in
 * sequence while it opens an older file. The save helpers pass bulk writes to the DAOs on a
 * background thread and return at once, without reporting when or whether the write finished.
 */
package uz.salesdoctor.sd_audit.database.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import uz.salesdoctor.sd_audit.database.*
import uz.salesdoctor.sd_audit.deprecated_lib.anko.doAsync
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.Detail
import uz.salesdoctor.sd_audit.pojo.KnowledgeData

/**
 * Database instance for app
 */

@Database(
    entities = [Audit::class,
        Client::class,
        ResultPoll::class,
        Product::class,
        AuditResult::class,
        LocationInfo::class,
        Task::class,
        ClientPhoto::class,
        KnowledgeData::class,
        PhotoResult::class,
        Detail::class,
        Poll::class,
        Option::class,
        NoteData::class,
        CommentData::class,
        StorePoint::class,
        Agent::class,
        Auditor::class,
        Inventory::class],
    views = [ClientPollRelation::class],
    version = 17,
    exportSchema = false
)
/**
 * Registers Conventor so Room can store entity fields whose types have no SQLite column type.
 */
@TypeConverters(value = [Conventor::class])
abstract class AppDataBase : RoomDatabase() {

    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: AppDataBase? = null

        // get the only instance of this class
        fun getInstance(context: Context): AppDataBase {
            // Double-checked locking: the first read skips the lock once the instance exists. The
            // second read inside synchronized stops two threads that both saw null from each
            // building a database. @Volatile on instance makes the assignment visible to other
            // threads.
            var base = instance
            if (base == null) {
                synchronized(this) {
                    base = instance
                    if (base == null) {
                        base = buildDatabase(context)
                        instance = base
                    }
                }
            }
            // base is always non-null here, because each branch assigns it before this point.
            return base!!
        }

        // this is where we build our database
        private fun buildDatabase(context: Context): AppDataBase {
            // A blank saved name falls back to default.db, so a fresh install with no stored name
            // still opens a file. The application context is passed so the database does not hold
            // on to an Activity.
            val savedName = PrefStorage.getPreferenceManager().getDbName()
            val dbName = if (savedName.isBlank()) "default.db" else savedName
            return Room.databaseBuilder(
                context.applicationContext,
                AppDataBase::class.java,
                dbName
            ).addMigrations(
                migration_4_to_5,
                migration_5_to_6,
                migration_6_to_7,
                migration_7_to_8,
                migration_8_to_9,
                migration_9_to_10,
                migration_10_to_11,
                migration_11_to_12,
                migration_12_to_13,
                migration_13_to_15,
                migration_15_to_16,
                migration_16_to_17
            ).build()
        }

        /**
         * Only forgets the cached instance. The next getInstance builds a new one and reads the
         * saved name again, so changing that name switches the file.
         */
        fun makeNewDb() {
            instance = null
        }

        /**
         * ADD COLUMN without NOT NULL leaves existing rows with NULL in the new column.
         */
        private val migration_4_to_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Audit ADD COLUMN required TEXT")
                database.execSQL("ALTER TABLE Poll ADD COLUMN required TEXT")
            }
        }

        private val migration_5_to_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses to add a NOT NULL column that has no default, so DEFAULT 0 fills
                // the existing rows.
                database.execSQL("ALTER TABLE ResultPoll ADD COLUMN approveRequest INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val migration_6_to_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ResultPoll ADD COLUMN itemApproveRequest INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val migration_7_to_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Client ADD COLUMN photoAvatar TEXT")
            }
        }

        private val migration_8_to_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this step run on a file that already has the table. Room
                // checks the resulting table against the ClientPhoto entity after migrating, so
                // this column list has to match it.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'ClientPhoto' ('id' TEXT NOT NULL,'url' TEXT NOT NULL, 'main' TEXT NOT NULL,'clientId' TEXT NOT NULL,  PRIMARY KEY('id'))")
            }
        }

        private val migration_9_to_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Task ADD COLUMN clientName TEXT")
            }
        }

        private val migration_10_to_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS 'Detail' ('id' TEXT NOT NULL,'name' TEXT NOT NULL, 'audit' INTEGER DEFAULT 0 NOT NULL,'photo' INTEGER DEFAULT 0 NOT NULL,'poll' INTEGER DEFAULT 0 NOT NULL,  PRIMARY KEY('id'))")
            }
        }

        private val migration_11_to_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Client ADD COLUMN agentId TEXT")
            }
        }

        private val migration_12_to_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Poll ADD COLUMN childRequired TEXT")
            }
        }

        private val migration_13_to_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // RENAME COLUMN needs a device SQLite that supports it. This step runs when Room
                // opens a file at version 14.
                database.execSQL("ALTER TABLE Product RENAME COLUMN local TO is_local")
                database.execSQL("ALTER TABLE Product RENAME COLUMN our TO is_our")
            }
        }

        private val migration_15_to_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Client ADD COLUMN syncTime TEXT")
            }
        }

        private val migration_16_to_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Task ADD COLUMN commentResult TEXT")
            }
        }
    }

    /**
     * Room generates the bodies of these abstract accessors, and the returned DAOs run against
     * this database instance.
     */
    abstract fun auditDao(): AuditDao
    abstract fun clientDao(): ClientDao
    abstract fun auditResultPoll(): ResultPollDao
    abstract fun auditResultDao(): AuditResultDao
    abstract fun locationInfoDao(): LocationInfoDao
    abstract fun taskDao(): TaskDao
    abstract fun clientPhotoDao(): ClientPhotoDao
    abstract fun pollDao(): PollDao
    abstract fun knowledgeDao(): KnowledgeDao
    abstract fun photoDao(): PhotoResultDao
    abstract fun detailDao(): DetailDao
    abstract fun noteDataDao(): NoteDataDao
    abstract fun commentDataDao(): CommentDataDao
    abstract fun storePoint(): StorePointDao

    /**
     * Each save helper runs its DAO call on a background thread, because the builder does not
     * allow main-thread queries. These methods return before the write happens, so a read made
     * right afterwards may not see the rows.
     */
    fun saveAll(list: List<Client>) {
        doAsync {
            this@AppDataBase.clientDao().all(list)
        }
    }

    fun saveAudits(list: List<Audit>) {
        doAsync {
            this@AppDataBase.auditDao().insertList(list)
        }
    }

    fun saveTasks(list: List<Task>) {
        doAsync {
            this@AppDataBase.taskDao().insert(list)
        }
    }

    fun saveKnowledge(list: List<KnowledgeData>) {
        doAsync {
            this@AppDataBase.knowledgeDao().all(list)
        }
    }

    fun updateKnowledge(list: List<KnowledgeData>) {
        doAsync {
            // Each item is updated in its own call, so a failure part way through leaves the
            // earlier items updated.
            list.forEach { this@AppDataBase.knowledgeDao().update(it) }
        }
    }

    /**
     * insertProductList uses Room's default ABORT conflict strategy, so a product whose key
     * already exists makes blockingAwait throw inside the background block.
     */
    fun saveAuditProductList(list: List<Product>) {
        doAsync {
            // The insert is lazy, so it has to be run here on the background thread
            this@AppDataBase.auditDao().insertProductList(list).blockingAwait()
        }
    }
}
