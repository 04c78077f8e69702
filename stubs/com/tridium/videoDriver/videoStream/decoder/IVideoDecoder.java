/* Stand-in for the video driver's decoder of a camera's stream: the framework calls none of its members here. */
package com.tridium.videoDriver.videoStream.decoder;

public interface IVideoDecoder
{
}
