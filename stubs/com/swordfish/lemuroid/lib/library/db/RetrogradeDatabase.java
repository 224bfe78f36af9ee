// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the game
// library database, a real Room database (Room's processor generates RetrogradeDatabase_Impl).
// Schema history: 1 = games; 2 = + the title search index (GameSearchDao.MIGRATION);
// 3 = + one row per file, a unique index on fileUri (Migrations.schemaMigration).
package com.swordfish.lemuroid.lib.library.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.swordfish.lemuroid.lib.library.db.dao.GameDao;
import com.swordfish.lemuroid.lib.library.db.entity.Game;

@Database(entities = {Game.class}, version = 3, exportSchema = false)
public abstract class RetrogradeDatabase extends RoomDatabase {
    /** The game DAO. */
    public abstract GameDao gameDao();
}
