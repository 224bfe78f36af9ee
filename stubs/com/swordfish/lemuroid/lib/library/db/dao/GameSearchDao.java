// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the full-text
// search index over game titles (table fts_games, kept in step with games by triggers). The app uses
// its CALLBACK (creates the index with a new database) and its MIGRATION (adds it to a version-1 database).
package com.swordfish.lemuroid.lib.library.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;


public final class GameSearchDao {
    public static final RoomDatabase.Callback CALLBACK = new RoomDatabase.Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            createSearchIndex(db);
        }

        @Override
        public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
            createSearchIndex(db);
        }
    };

    public static final Migration MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            createSearchIndex(db);
        }
    };

    private GameSearchDao() {
    }

    private static void createSearchIndex(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS fts_games");
        db.execSQL("CREATE VIRTUAL TABLE fts_games USING FTS4(title, tokenize=unicode61)");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS games_fts_insert AFTER INSERT ON games BEGIN "
                + "INSERT INTO fts_games(rowid, title) VALUES (new.id, new.title); END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS games_fts_update AFTER UPDATE OF title ON games BEGIN "
                + "UPDATE fts_games SET title = new.title WHERE rowid = new.id; END");
        db.execSQL("CREATE TRIGGER IF NOT EXISTS games_fts_delete AFTER DELETE ON games BEGIN "
                + "DELETE FROM fts_games WHERE rowid = old.id; END");
        db.execSQL("INSERT INTO fts_games(rowid, title) SELECT id, title FROM games");
    }
}
