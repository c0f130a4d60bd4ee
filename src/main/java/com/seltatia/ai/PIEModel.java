package com.seltatia.ai;

/**
 * A model loaded into the native engine, known by the id the engine gave it.
 */
public class PIEModel {
  final long modelId;

  PIEModel(long modelId) {
    this.modelId = modelId;
  }
}
