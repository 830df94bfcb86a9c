package net.telnezo.dev.android.abacus.Evaluation;

public class LimitedTime {
 /**
  * Shared static limit that any class can change for all readers.
  */
 public static int Times =5;



}
