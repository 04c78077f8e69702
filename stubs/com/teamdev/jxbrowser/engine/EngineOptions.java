/* Stand-in for JxBrowser's engine options: the licence key, folders, language and the scheme interceptors. */
package com.teamdev.jxbrowser.engine;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.teamdev.jxbrowser.net.Scheme;
import com.teamdev.jxbrowser.net.callback.InterceptUrlRequestCallback;

/**
 * Builds options from a Builder, copying its settings and scheme interceptors when build is
 * called. Unlike JxBrowser, this stub drops disableGpu and disableChromiumTraffic, and userAgent
 * is always empty, so the built options never carry any of them.
 */
public final class EngineOptions
{
  public static Builder newBuilder(RenderingMode renderingMode) { return new Builder(renderingMode); }

  private EngineOptions(Builder b)
  {
    renderingMode = b.renderingMode; licenseKey = b.licenseKey; userDataDir = b.userDataDir; chromiumDir = b.chromiumDir;
    language = b.language; remoteDebuggingPort = b.remoteDebuggingPort;
    schemes = new LinkedHashMap<>(b.schemes);
  }

  public RenderingMode renderingMode() { return renderingMode; }
  public Optional<String> licenseKey() { return Optional.ofNullable(licenseKey); }
  public Path userDataDir() { return userDataDir; }
  public Path chromiumDir() { return chromiumDir; }
  public Optional<Language> language() { return Optional.ofNullable(language); }
  public Optional<String> userAgent() { return Optional.empty(); }
  public Optional<Integer> remoteDebuggingPort() { return Optional.ofNullable(remoteDebuggingPort); }
  /** The interceptor of the scheme, or null. */
  public InterceptUrlRequestCallback scheme(String name) { return schemes.get(Scheme.of(name)); }

  public static final class Builder
  {
    private Builder(RenderingMode renderingMode) { this.renderingMode = renderingMode; }
    public Builder licenseKey(String key) { licenseKey = key; return this; }
    public Builder remoteDebuggingPort(int port) { remoteDebuggingPort = port; return this; }
    public Builder disableChromiumTraffic() { return this; }
    public Builder disableGpu() { return this; }
    public Builder language(Language language) { this.language = language; return this; }
    public Builder addScheme(Scheme scheme, InterceptUrlRequestCallback callback) { schemes.put(scheme, callback); return this; }
    public Builder userDataDir(Path dir) { userDataDir = dir; return this; }
    public Builder chromiumDir(Path dir) { chromiumDir = dir; return this; }
    public EngineOptions build() { return new EngineOptions(this); }

    private final RenderingMode renderingMode;
    private String licenseKey;
    private Path userDataDir, chromiumDir;
    private Language language;
    private Integer remoteDebuggingPort;
    private final Map<Scheme, InterceptUrlRequestCallback> schemes = new LinkedHashMap<>();
  }

  private final RenderingMode renderingMode;
  private final String licenseKey;
  private final Path userDataDir, chromiumDir;
  private final Language language;
  private final Integer remoteDebuggingPort;
  private final Map<Scheme, InterceptUrlRequestCallback> schemes;
}
