// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the Room
// entity of one indexed game file. Written from the app's callers (the plain fields they
// read), plus what indexing and the game screen need.
package com.swordfish.lemuroid.lib.library.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "games", indices = {@Index(value = {"fileUri"}, unique = true)})
public class Game implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String fileName;
    /** Where the file lives, as its provider names it (file:// or content://); one row per file. */
    @NonNull
    public String fileUri;
    @NonNull
    public String title;
    /** SystemID.dbname of the system the file runs on. */
    @NonNull
    public String systemId;
    @Nullable
    public String coverFrontUrl;
    /** Start time of the last scan that saw the file. */
    public long lastIndexedAt;
    /** Null until the game is first started. */
    @Nullable
    public Long lastPlayedAt;
    public boolean isFavorite;

    public Game(int id, @NonNull String fileName, @NonNull String fileUri, @NonNull String title,
                @NonNull String systemId, @Nullable String coverFrontUrl, long lastIndexedAt,
                @Nullable Long lastPlayedAt, boolean isFavorite) {
        this.id = id;
        this.fileName = fileName;
        this.fileUri = fileUri;
        this.title = title;
        this.systemId = systemId;
        this.coverFrontUrl = coverFrontUrl;
        this.lastIndexedAt = lastIndexedAt;
        this.lastPlayedAt = lastPlayedAt;
        this.isFavorite = isFavorite;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Game)) return false;
        Game game = (Game) o;
        return id == game.id && lastIndexedAt == game.lastIndexedAt && isFavorite == game.isFavorite
                && fileName.equals(game.fileName) && fileUri.equals(game.fileUri) && title.equals(game.title)
                && systemId.equals(game.systemId) && Objects.equals(coverFrontUrl, game.coverFrontUrl)
                && Objects.equals(lastPlayedAt, game.lastPlayedAt);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, fileName, fileUri, title, systemId, coverFrontUrl, lastIndexedAt, lastPlayedAt, isFavorite);
    }

    @NonNull
    @Override
    public String toString() {
        return "Game(id=" + id + ", title=" + title + ", systemId=" + systemId + ", fileUri=" + fileUri + ")";
    }
}
