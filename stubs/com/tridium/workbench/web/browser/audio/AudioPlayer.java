/*
 * Stand-in for the host's sound player. No sound device is used: play reads the sound file the ord
 * names as audio (WAV, AU, AIFF) and keeps it as playing for its length; stop ends it.
 */
package com.tridium.workbench.web.browser.audio;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class AudioPlayer
{
  public static AudioPlayer getInstance() { return INSTANCE; }

  public void play(BOrd sound)
  {
    try (InputStream in = new BufferedInputStream(((BIFile)sound.get()).getInputStream());
         AudioInputStream audio = AudioSystem.getAudioInputStream(in))
    {
      long millis = (long)(audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
      playing.put(sound, System.currentTimeMillis() + millis);
    }
    catch (Exception e)
    {
      Logger.getLogger("webBrowser").log(Level.WARNING, "Cannot play " + sound, e);
    }
  }

  public void stop(BOrd sound) { playing.remove(sound); }

  public boolean isPlaying(BOrd sound)
  {
    Long end = playing.get(sound);
    return end != null && end > System.currentTimeMillis();
  }

  private static final AudioPlayer INSTANCE = new AudioPlayer();
  private final Map<BOrd, Long> playing = new ConcurrentHashMap<>();
}
