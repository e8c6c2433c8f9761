/*
 * Defines the Room database with ten entity tables, hands out one DAO per table, and keeps one
 * process-wide instance built lazily by getDatabase. Migrations step the schema from 1 to 7 by
 * adding columns with defaults and tidying blackboard rows, and an open callback puts back the
 * default blackboard format row whenever the database has been rebuilt empty.
 */
package com.valbelio.valbelio_android.Room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valbelio.valbelio_android.R

/**
 * Changing an entity here requires raising version; without a matching migration, the fallback
 * then wipes user data on upgrade. exportSchema = false means Room writes no schema file to check
 * migrations against.
 */
@Database(
    entities = [
        SurveyData::class,
        ResearchInfoData::class,
        OtherInfoData::class,
        PlotData::class,
        WorkPlanData::class,
        DrawingData::class,
        BlackBoard::class,
        BlackBoardFormat::class,
        FortificationData::class,
        BaseInfoData::class
    ],
    version = 9,
    exportSchema = false
)
/**
 * The converters in Converter apply to every entity and DAO of this database.
 */
@TypeConverters(Converter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the body of each of these DAO getters at build time.
     */
    abstract fun SurveyDao(): SurveyDao
    abstract fun ResearchInfoDao(): ResearchInfoDao
    abstract fun OtherInfoDao(): OtherInfoDao
    abstract fun PlotDao(): PlotDao
    abstract fun WorkPlanDao(): WorkPlanDao
    abstract fun DrawingDao(): DrawingDao
    abstract fun BlackBoardDao(): BlackBoardDao
    abstract fun BlackBoardFormatDao(): BlackBoardFormatDao
    abstract fun FortificationDao(): FortificationDao
    abstract fun BaseInfoDao(): BaseInfoDao

    companion object {
        const val DrawingTable = "DrawingData"
        const val BlackBoardFormatTable = "BlackBoardFormat"
        const val DrawingDetailTable = "DrawingDetailData"
        /**
         * Volatile so the unlocked read in getDatabase sees an instance another thread finished
         * building, not a half-published reference.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // マイグレーション（room実装時のバージョンは１）
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // SQLite only allows ADD COLUMN with NOT NULL when a DEFAULT is given, so every
            // existing row gets 0 here.
            override fun migrate(database: SupportSQLiteDatabase) {
                // バージョン1のテーブルに新しいカラムを追加
                database.execSQL("ALTER TABLE fortificationdata ADD COLUMN fortificationId INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // バージョン2のテーブルに新しいカラムを追加
                database.execSQL("ALTER TABLE blackboard ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE blackboard ADD COLUMN isDefault INTEGER NOT NULL DEFAULT 0")
                // Resets formatId to 0 on every row, and the next two lines turn empty strings
                // into NULL: a row with place '' gets NULL, one with place 'A' keeps it.
                database.execSQL("UPDATE blackboard SET formatId = 0")
                database.execSQL("UPDATE blackboard SET place = NULL WHERE place = ''")
                database.execSQL("UPDATE blackboard SET position = NULL WHERE position = ''")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each existing work plan starts at plot position (0, 0) with colour (0, 0, 0).
                database.execSQL("ALTER TABLE workplandata ADD COLUMN plotX INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE workplandata ADD COLUMN plotY INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE workplandata ADD COLUMN plotColorR INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE workplandata ADD COLUMN plotColorG INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE workplandata ADD COLUMN plotColorB INTEGER NOT NULL DEFAULT 0")
            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE drawingdata ADD COLUMN reductionRatio INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE workplandata ADD COLUMN editByApp INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE surveydata ADD COLUMN isComplete INTEGER NOT NULL DEFAULT 0")
            }
        }


        /**
         * Returns the shared instance, building it under the companion's lock at most once;
         * applicationContext keeps the singleton from holding on to an activity.
         */
        fun getDatabase(context: Context): AppDatabase {
            // INSTANCEがnullでない場合はそのまま返す
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // Room runs migrations only when it finds a chain reaching 9, so a database at
                // version 1 to 8 runs none of these and goes straight to the fallback.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                )
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7
                    )
                    // No migration leads on from version 7 to 9, so an older database is replaced by an empty
                    // one. That also drops the default blackboard format, which BaseApplication inserts only on
                    // the first start, so it is inserted again here.
                    .fallbackToDestructiveMigration()
                    .addCallback(object : RoomDatabase.Callback() {
                        // Set by Room's destructive-migration hook and read in onOpen of the same
                        // open, so the default format is inserted only right after a wipe; it is
                        // reset so a later onOpen inserts nothing.
                        private var wiped = false
                        override fun onDestructiveMigration(db: SupportSQLiteDatabase) { wiped = true }
                        override fun onOpen(db: SupportSQLiteDatabase) {
                            if (!wiped) return
                            wiped = false
                            // The two titles come from string resources in the locale active at
                            // that moment and are bound to the ? placeholders; fortificationId -1
                            // and isDelete 0 are fixed.
                            db.execSQL("INSERT INTO $BlackBoardFormatTable (fortificationId, title1, title2, isDelete) VALUES (-1, ?, ?, 0)",
                                arrayOf(context.getString(R.string.bb_format_default_title1), context.getString(R.string.bb_format_default_title2)))
                        }
                    })
                    .build()
                // Stored before returning so later calls take the fast path without locking.
                INSTANCE = instance
                instance
            }
        }
    }
}
