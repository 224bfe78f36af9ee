// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the schema
// migrations of RetrogradeDatabase besides the search index.
package com.swordfish.lemuroid.lib.library.db.dao;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations {
    /** 2 -> 3: one row per game file (keeps the oldest row of each fileUri). */
    public static final Migration schemaMigration = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("DELETE FROM games WHERE id NOT IN (SELECT MIN(id) FROM games GROUP BY fileUri)");
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_games_fileUri ON games (fileUri)");
        }
    };

    private Migrations() {
    }
}
