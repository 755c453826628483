/*
 * Receives one page of holds, or an error message when loading fails.
 */
package app.databinding.holds.service;

import java.util.List;

import velvitro.reader.holds.model.network.dto.HoldItem;

public interface HoldsCallback {
    void onSuccess(List<HoldItem> holds);

    void onError(String message);
}
