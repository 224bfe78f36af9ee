// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the game
// DAO that RetrogradeDatabase.gameDao() returns. The first queries carry the return types the app's view
// models call; the rest is what indexing, favourites and the game screen need.
package com.swordfish.lemuroid.lib.library.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.swordfish.lemuroid.lib.library.db.entity.Game;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface GameDao {
    /** Recently played games, latest first. */
    @Query("SELECT * FROM games WHERE lastPlayedAt IS NOT NULL ORDER BY lastPlayedAt DESC")
    Flow<List<Game>> selectRecentlyPlayedFlow();

    /** Games of any of the given systems, by title. */
    @Query("SELECT * FROM games WHERE systemId IN (:systemIds) ORDER BY title COLLATE NOCASE ASC, id ASC")
    Flow<List<Game>> selectBySystems(List<String> systemIds);

    /** Favourite games, latest played first. */
    @Query("SELECT * FROM games WHERE isFavorite = 1 ORDER BY lastPlayedAt DESC, title COLLATE NOCASE ASC")
    LiveData<List<Game>> selectFavorites();

    /** Games of one system, by title. */
    @Query("SELECT * FROM games WHERE systemId = :systemId ORDER BY title COLLATE NOCASE ASC, id ASC")
    Flow<List<Game>> selectBySystem(String systemId);

    /** Recently played games, latest first. */
    @Query("SELECT * FROM games WHERE lastPlayedAt IS NOT NULL ORDER BY lastPlayedAt DESC")
    LiveData<List<Game>> selectRecentlyPlayed();

    /** Favourite games, latest played first. */
    @Query("SELECT * FROM games WHERE isFavorite = 1 ORDER BY lastPlayedAt DESC, title COLLATE NOCASE ASC")
    Flow<List<Game>> selectFavoritesFlow();

    /** Games never started yet, latest indexed first. */
    @Query("SELECT * FROM games WHERE lastPlayedAt IS NULL ORDER BY lastIndexedAt DESC, title COLLATE NOCASE ASC")
    LiveData<List<Game>> selectNewGames();

    /** Play history: every game started at least once, latest first. */
    @Query("SELECT * FROM games WHERE lastPlayedAt IS NOT NULL ORDER BY lastPlayedAt DESC")
    Flow<List<Game>> selectPlayHistory();

    @Query("SELECT * FROM games WHERE fileUri = :fileUri")
    Game selectByFileUri(String fileUri);

    @Query("SELECT DISTINCT systemId FROM games")
    List<String> selectSystems();

    /** Returns the new row id, or -1 when a row for the same fileUri already exists. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Game game);

    @Query("UPDATE games SET lastIndexedAt = :lastIndexedAt WHERE id = :id")
    void updateLastIndexed(int id, long lastIndexedAt);

    @Query("UPDATE games SET isFavorite = :isFavorite WHERE id = :id")
    void updateFavorite(int id, boolean isFavorite);

    @Query("UPDATE games SET lastPlayedAt = :lastPlayedAt WHERE id = :id")
    void updateLastPlayed(int id, long lastPlayedAt);

    /** Removes the rows of files that the scan started at lastIndexedAt did not see. */
    @Query("DELETE FROM games WHERE lastIndexedAt < :lastIndexedAt")
    int deleteNotIndexedSince(long lastIndexedAt);
}
