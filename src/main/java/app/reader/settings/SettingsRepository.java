/*
 * Wraps the settings DAO from the app database with a get-or-create lookup keyed by record id,
 * plus plain find, insert and update pass-throughs.
 */
package app.reader.settings;

import app.reader.settings.model.ReaderSettings;
import app.reader.settings.model.SettingsDao;

import velvitro.reader.base.view.App;

public class SettingsRepository {

    final SettingsDao settingsDao;

    public SettingsRepository() {
        settingsDao = App.getDatabase().getReaderSettingsDao();
    }

    public ReaderSettings getOrCreateSettings(String recordId) {
        ReaderSettings settings = findSettings(recordId);
        // A missing row is inserted with the model's defaults before returning. Later
        // updateSettings calls only change existing rows, so they need that row to be there.
        if (settings == null) {
            settings = new ReaderSettings();
            settings.recordId = recordId;
            insertSettings(settings);
        }
        return settings;
    }

    public ReaderSettings findSettings(String recordId) {
        return settingsDao.findByRecordId(recordId);
    }

    public void insertSettings(ReaderSettings settings) {
        settingsDao.insert(settings);
    }

    public void updateSettings(ReaderSettings settings) {
        settingsDao.update(settings);
    }
}
