package com.bridador.base.interfaces;

import java.util.List;

/**
 * Receives the paths of the compressed images, in the order of the paths given to
 * LuBanUtils.compress.
 */
public interface LuBanListener {

    void image(List<String> imageList);
}
