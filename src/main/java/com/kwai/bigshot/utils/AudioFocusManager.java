/*
 * Requests and releases transient audio focus for media playback and relays the system's focus
 * changes to registered FocusListener objects. One OnAudioFocusChangeListener, created in the
 * constructor, forwards each change to dispatchFocusChange. That listener is passed to every
 * request and abandon, on both the API 26+ AudioFocusRequest path and the older stream-based path.
 */
package com.kwai.bigshot.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.drarotro.application.VniApplication;

import java.util.HashSet;

/**
 * Audio Focus Manager
 */

public class AudioFocusManager {
    public interface FocusListener {
        void onFocusLoss();

        void onFocusGain();
    }

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * Because this is a set, adding the same listener twice still notifies it only once.
     */
    private HashSet<FocusListener> listeners = new HashSet<>();

    public AudioFocusManager() {
        audioManager = (AudioManager) VniApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        // The instance is captured so the anonymous listener can call the private dispatch method.
        final AudioFocusManager manager = this;
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                manager.dispatchFocusChange(focusChange);
            }
        };
    }

    private void dispatchFocusChange(int focusChange) {
        if (listeners == null) {
            return;
        }
        // The platform's loss codes (loss, transient loss and loss with ducking) are negative and
        // its gain codes positive, so the sign alone chooses the callback; for example, -3 calls
        // onFocusLoss.
        if (focusChange < 0) {
            for (FocusListener listener : listeners) {
                listener.onFocusLoss();
            }
        } else {
            for (FocusListener listener : listeners) {
                listener.onFocusGain();
            }
        }
    }

    public boolean requestFocus() {
        // Returns false without asking the system if either field is missing.
        if (focusChangeListener == null || audioManager == null) {
            return false;
        }

        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and above need an AudioFocusRequest. Below that, the listener, the music
            // stream and the transient-gain hint are passed directly, so both paths ask for the
            // same kind of focus.
            int focusResult = audioManager.requestAudioFocus(buildFocusRequest());
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusResult;
        } else {
            int focusResult = audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusResult;
        }
        return result;
    }

    public boolean abandonFocus() {
        if (focusChangeListener == null || audioManager == null) {
            return false;
        }

        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This builds a new request with the same listener and attributes rather than reusing
            // the object passed in requestFocus.
            int focusResult = audioManager.abandonAudioFocusRequest(buildFocusRequest());
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusResult;
        } else {
            int focusResult = audioManager.abandonAudioFocus(focusChangeListener);
            result = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == focusResult;
        }
        return result;
    }

    private AudioFocusRequest buildFocusRequest() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // Transient gain without delayed focus means the request is either granted or refused at
        // once, never deferred.
        AudioFocusRequest focusRequest = new AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build();
        return focusRequest;
    }

    public void addListener(FocusListener listener) {
        // Null listeners are ignored, and the set is recreated if it is ever null.
        if (listener != null) {
            if (listeners == null) {
                listeners = new HashSet<>();
            }
            listeners.add(listener);
        }
    }
}
