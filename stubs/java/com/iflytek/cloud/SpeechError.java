package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError, which is not served: the error type
 * that the synthesizer's completion callback names; the stand-in completes without error.
 */
public class SpeechError extends Exception {
}
