// Stand-in for LibretroDroid (com.swordfish.libretrodroid), which no registry serves: the view that hosts
// the emulator core. Here the core is a plain stand-in: it loads the game file (reads its header, whose
// CRC identifies the game), shows a blank frame, counts frames (about 60 a second) while resumed,
// emitting FrameRendered for each, keeps the state of the keys and sticks it is sent per port, and saves
// and loads that state as bytes. The save RAM it is given is kept and handed back.
package com.swordfish.libretrodroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.CRC32

/**
 * A plain View here that only ever draws black, whereas LibretroDroid's GLRetroView is a
 * GLSurfaceView whose renderer draws the core's video with OpenGL.
 */
class GLRetroView(context: Context, private val data: GLRetroViewData) : View(context) {
    sealed class GLRetroEvents {
        /** The game is loaded and frames can start. */
        object SurfaceCreated : GLRetroEvents()

        object FrameRendered : GLRetroEvents()
    }

    private val events = MutableSharedFlow<GLRetroEvents>(replay = 1, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val errors = MutableSharedFlow<Int>(replay = 1, extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private var gameCrc: Long = 0
    private var loaded = false
    private var resumed = false
    private var frameCount: Long = 0
    private var saveRAM: ByteArray = data.saveRAMState?.copyOf() ?: ByteArray(0)
    private val pressedKeys = sortedMapOf<Int, MutableSet<Int>>()
    private val motions = sortedMapOf<Int, MutableMap<Int, Pair<Float, Float>>>()

    private val frameRunnable = object : Runnable {
        override fun run() {
            if (!running()) return
            frameCount++
            invalidate()
            events.tryEmit(GLRetroEvents.FrameRendered)
            postDelayed(this, FRAME_MILLIS)
        }
    }

    init {
        isFocusable = true
        setBackgroundColor(Color.BLACK)
    }

    fun getGLRetroEvents(): Flow<GLRetroEvents> = events

    /** Error codes: [ERROR_LOAD_GAME]. */
    fun getGLRetroErrors(): Flow<Int> = errors

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!loaded) loadGame()
        scheduleFrames()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frameRunnable)
        super.onDetachedFromWindow()
    }

    fun onResume() {
        resumed = true
        scheduleFrames()
    }

    fun onPause() {
        resumed = false
        removeCallbacks(frameRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.BLACK)
    }

    fun sendKeyEvent(action: Int, keyCode: Int, port: Int = 0) {
        val keys = pressedKeys.getOrPut(port) { sortedSetOf() }
        when (action) {
            KeyEvent.ACTION_DOWN -> keys.add(keyCode)
            KeyEvent.ACTION_UP -> keys.remove(keyCode)
        }
    }

    /** [source] is one of the MOTION_SOURCE_* values; axes run from -1 to 1 (0 to 1 for the pointer). */
    fun sendMotionEvent(source: Int, xAxis: Float, yAxis: Float, port: Int = 0) {
        motions.getOrPut(port) { sortedMapOf() }[source] = xAxis to yAxis
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                sendMotionEvent(MOTION_SOURCE_POINTER, (event.x / width).coerceIn(0f, 1f), (event.y / height).coerceIn(0f, 1f))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                sendMotionEvent(MOTION_SOURCE_POINTER, -1f, -1f)
        }
        return true
    }

    /**
     * The bytes follow this stub's own layout (magic, game CRC, frame count, keys per port, save
     * RAM) rather than a core's state, so unserializeState accepts only bytes written here for a
     * game with the same header.
     */
    fun serializeState(): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeInt(STATE_MAGIC)
            out.writeLong(gameCrc)
            out.writeLong(frameCount)
            out.writeInt(pressedKeys.size)
            pressedKeys.forEach { (port, keys) ->
                out.writeInt(port)
                out.writeInt(keys.size)
                keys.forEach { out.writeInt(it) }
            }
            out.writeInt(saveRAM.size)
            out.write(saveRAM)
        }
        return bytes.toByteArray()
    }

    /** False when the bytes are no state of this game. */
    fun unserializeState(state: ByteArray): Boolean =
        try {
            DataInputStream(ByteArrayInputStream(state)).use { input ->
                if (input.readInt() != STATE_MAGIC || input.readLong() != gameCrc) return false
                val frames = input.readLong()
                val keys = sortedMapOf<Int, MutableSet<Int>>()
                repeat(input.readInt()) {
                    val port = input.readInt()
                    keys[port] = (0 until input.readInt()).mapTo(sortedSetOf()) { input.readInt() }
                }
                val ram = ByteArray(input.readInt()).also { input.readFully(it) }
                frameCount = frames
                pressedKeys.clear()
                pressedKeys.putAll(keys)
                saveRAM = ram
                true
            }
        } catch (e: IOException) {
            false
        }

    fun serializeSRAM(): ByteArray = saveRAM.copyOf()

    /**
     * This stub keeps any bytes and always returns true; LibretroDroid hands them to the core and
     * returns whether it took them.
     */
    fun unserializeSRAM(sram: ByteArray): Boolean {
        saveRAM = sram.copyOf()
        return true
    }

    private fun running() = loaded && resumed && isAttachedToWindow

    private fun scheduleFrames() {
        if (!running()) return
        removeCallbacks(frameRunnable)
        postDelayed(frameRunnable, FRAME_MILLIS)
    }

    /**
     * Only the game file is opened and no core is loaded, so ERROR_LOAD_GAME is the only error
     * emitted here: when the URI is null, the file is missing or empty, or reading throws an
     * IOException.
     */
    private fun loadGame() {
        val header = try {
            openGameFile()?.use { input ->
                val buffer = ByteArray(HEADER_SIZE)
                val read = input.read(buffer).coerceAtLeast(0)
                buffer.copyOf(read)
            }
        } catch (e: IOException) {
            null
        }
        if (header == null || header.isEmpty()) {
            errors.tryEmit(ERROR_LOAD_GAME)
            return
        }
        gameCrc = CRC32().apply { update(header) }.value
        loaded = true
        events.tryEmit(GLRetroEvents.SurfaceCreated)
    }

    private fun openGameFile(): InputStream? {
        val uri = Uri.parse(data.gameFileUri ?: return null)
        return if (uri.scheme == "file") {
            uri.path?.let { File(it) }?.takeIf { it.isFile }?.let { FileInputStream(it) }
        } else {
            context.contentResolver.openInputStream(uri)
        }
    }

    companion object {
        const val MOTION_SOURCE_POINTER = 3

        const val ERROR_LOAD_GAME = 1

        private const val HEADER_SIZE = 0x200
        private const val FRAME_MILLIS = 16L
        private const val STATE_MAGIC = 0x53544431 // "STD1"
    }
}
