/*
 * Local SQLite store for follow relations, held in one table keyed by the pair (type, target_id).
 * AppDataBase is a lazily created process-wide singleton, and its FollowDao runs every query and
 * write through the same helper. A lookup gives a FollowRelation or null. Inserting and deleting
 * are keyed by the same pair.
 */
package com.dravator.basic.dao.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import entity.FollowRelation

/**
 * 本地数据库：关注表记录当前用户关注的用户（type 1）与话题（type 2）
 */
class AppDataBase private constructor(context: Context) : SQLiteOpenHelper(context, "app_data.db", null, 1) {

    /**
     * One DAO for the helper's lifetime, and followDao() hands out that same instance.
     */
    private val followDao = FollowDao(this)

    fun followDao(): FollowDao = followDao

    override fun onCreate(db: SQLiteDatabase) {
        // The composite primary key means a given type and id pair exists at most once.
        db.execSQL("CREATE TABLE follow (type INTEGER NOT NULL, target_id TEXT NOT NULL, PRIMARY KEY (type, target_id))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        /**
         * Volatile makes an instance published inside the synchronized block visible to the
         * unlocked first check on other threads.
         */
        @Volatile
        private var instance: AppDataBase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDataBase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two racing threads from each building a
                // helper. The application context is kept so no activity is held by the singleton.
                instance ?: AppDataBase(context.applicationContext).also { instance = it }
            }
    }
}

class FollowDao(private val helper: SQLiteOpenHelper) {

    /** 没有关注时为 null */
    fun query(type: Int, id: String): FollowRelation? =
        helper.readableDatabase.rawQuery(
            "SELECT type, target_id FROM follow WHERE type = ? AND target_id = ?", arrayOf(type.toString(), id)
        ).use { if (it.moveToFirst()) FollowRelation(it.getInt(0), it.getString(1)) else null }

    fun insert(relation: FollowRelation) {
        // INSERT OR REPLACE makes following twice a no-op rather than a primary-key violation.
        helper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO follow (type, target_id) VALUES (?, ?)", arrayOf<Any>(relation.type, relation.id)
        )
    }

    fun delete(relation: FollowRelation) {
        // Deleting a pair that is not stored removes zero rows and raises no error.
        helper.writableDatabase.delete("follow", "type = ? AND target_id = ?", arrayOf(relation.type.toString(), relation.id))
    }
}
