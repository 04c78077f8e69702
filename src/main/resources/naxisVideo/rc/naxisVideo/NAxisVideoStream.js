define([], function () {
  'use strict';

  /** Video stream of an Axis camera: plays the stream URL it is given in a video element. */
  function NAxisVideoStream() {}

  NAxisVideoStream.prototype.load = function (dom, url) {
    this.video = document.createElement('video');
    this.video.autoplay = true;
    this.video.src = url;
    dom.appendChild(this.video);
  };

  return NAxisVideoStream;
});
