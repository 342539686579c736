/*
 * Provides the update service on top of a database, a remote source, a downloader and local
 * storage. loadManifest fills an in-memory manifest that the getters for addons, featured items,
 * news and categories read. syncAddons chains asynchronous steps: it loads the remote version
 * info, downloads a version file and compares hashes. On a mismatch it downloads the manifest,
 * puts both files under their final names and records the update in the remote source. Pack
 * downloads and lookups share one naming rule under StoragePaths.PACKS_DIR.
 */
package com.selletro.addons.update;

import com.selletro.addons.data.database.AddonDatabase;
import com.selletro.addons.data.download.Downloader;
import com.selletro.addons.data.download.SecretKeys;
import com.selletro.addons.data.model.AddonItem;
import com.selletro.addons.data.model.AddonManifest;
import com.selletro.addons.data.model.VersionInfo;
import com.selletro.addons.data.remote.RemoteSource;
import com.selletro.addons.storage.LocalStorage;
import com.selletro.addons.storage.StoragePaths;
import com.selletro.addons.utils.ErrorMessages;
import com.selletro.addons.utils.NameUtils;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public class UpdateManager implements UpdateService {
	private final AddonDatabase database;
	private final RemoteSource remoteSource;
	private final Downloader downloader;
	private final LocalStorage storage;
	/**
	 * Null until loadManifest's callback runs. getAddons, getFeatured, getNews and getCategories
	 * stay silent while it is null.
	 */
	private AddonManifest cache;

	public UpdateManager(AddonDatabase database, RemoteSource remoteSource,
						 Downloader downloader, LocalStorage storage) {
		this.database = database;
		this.remoteSource = remoteSource;
		this.downloader = downloader;
		this.storage = storage;
	}

	@Override
	public void loadManifest(final ReadyListener listener) {
		storage.loadManifest(remoteSource.getManifestUrl(), new LocalStorage.ManifestCallback() {
			@Override
			public void onLoaded(AddonManifest value) {
				cache = value;
				// onReady runs only after cache is assigned, so getters called from it see the
				// loaded manifest.
				listener.onReady();
			}
		});
	}

	@Override
	public void syncAddons(final SyncListener listener) {
		// remoteVersion is read from the location returned by remoteSource.getVersionUrl().
		storage.loadVersion(remoteSource.getVersionUrl(), new LocalStorage.VersionCallback() {
			@Override
			public void onLoaded(final VersionInfo remoteVersion) {
				try {
					Downloader.DownloadCallback callback = new Downloader.DownloadCallback() {
						@Override
						public void onComplete(final String dbPath) {
							// The downloaded db_temp.json is read as currentVersion. Only when its
							// hash differs from remoteVersion's is the manifest downloaded into
							// main_temp.json.
							storage.loadVersion(dbPath, new LocalStorage.VersionCallback() {
								@Override
								public void onLoaded(final VersionInfo currentVersion) {
									if (!remoteVersion.getHash().equals(currentVersion.getHash())) {
										try {
											Downloader.DownloadCallback manifestCallback = new Downloader.DownloadCallback() {
												@Override
												public void onComplete(String filePath) {
													// copyFile gets each temp path and its final name,
													// main.json or db.json under the storage path,
													// before saveUpdate records those paths and
													// currentVersion's code, size, name and url.
													storage.copyFile(filePath, storage.getStoragePath() + "main.json");
													storage.copyFile(dbPath, storage.getStoragePath() + "db.json");
													remoteSource.saveUpdate(storage.getStoragePath() + "db.json",
															storage.getStoragePath() + "main.json", currentVersion.getVersionCode(),
															currentVersion.getSize(),
															currentVersion.getVersionName(), currentVersion.getUrl());
												}
											};
											downloader.download(com.d.a.a_2.a(SecretKeys.KEY,
													"lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4B9yd2WwU8Clcd+lWYvPGqOe5JeQi0lO+7DYHyLniOnDB43TdpnEuqX+WDdlaDHNps="),
													storage.getStoragePath(),
													"main_temp.json", manifestCallback);
										}catch (GeneralSecurityException e){
											e.printStackTrace();
										}
									}
								}
							});
						}
					};
					downloader.download(com.d.a.a_2.a(SecretKeys.KEY,
							"lFHcVs1YogwwRdUsJP7H28ww/toPTzJtxRkjmqwWs4B9yd2WwU8Clcd+lWYvPGqOBwoUQb9P/B+Q1Cix98l8fvGrJKICugxkXNnn4Wvud4A="),
							storage.getStoragePath(), "db_temp.json", callback);

					// This check follows the download call directly instead of waiting in its
					// callback, so it reports the flag the remote source already holds. Clearing
					// the flag afterwards makes onSynced fire once per flagged update.
					if (remoteSource.hasUpdate()) {
						listener.onSynced(remoteSource.getVersionName(), remoteSource.getVersionCode(),
								remoteSource.getSize(), remoteSource.getChecksum());
						remoteSource.setHasUpdate(false);
					}
				}catch (GeneralSecurityException e){
					// A GeneralSecurityException thrown while preparing the download is printed,
					// and the sync ends without any listener call.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void getAddons(AddonListListener listener) {
		if (cache != null) {
			listener.onAddons(cache.getAddons());
		}
	}

	@Override
	public void getFeatured(FeaturedListener listener) {
		// A missing featured list, like an unloaded cache, calls no listener at all.
		if (cache != null && cache.getFeatured() != null)
			listener.onFeatured(cache.getFeatured());
	}

	@Override
	public void getNews(NewsListener listener) {
		if (cache != null && cache.getNews() != null)
			listener.onNews(cache.getNews());
	}

	@Override
	public void loadAddons(final AddonListListener listener) {
		// Reads addons saved in the database, not the manifest cache.
		database.loadAddons(new UpdateService.AddonListListener() {

			@Override
			public void onAddons(ArrayList<AddonItem> addons) {
				listener.onAddons(addons);
			}
		});
	}

	@Override
	public void downloadPack(String url, String title, boolean behavior, final DownloadListener listener) {
		Downloader.DownloadCallback callback = new Downloader.DownloadCallback() {
			@Override
			public void onStart() {
				super.onStart();
				listener.onStart();
			}

			@Override
			public void onError() {
				super.onError();
				listener.onError();
			}

			@Override
			public void onProgress(int percent) {
				super.onProgress(percent);
				listener.onProgress(percent);
			}

			@Override
			public void onComplete(String filePath) {
				super.onComplete(filePath);
				listener.onComplete(ErrorMessages.getErrorMessage());
			}

			@Override
			public void onFinish() {
				super.onFinish();
				listener.onFinish();
			}
		};

		// The file name is "beh" or "res" plus the file-safe title plus ".mcpack". For example,
		// behavior true with toFileName giving "chairs" saves PACKS_DIR + "behchairs.mcpack".
		// onComplete passes the listener ErrorMessages.getErrorMessage() instead of the file path.
		downloader.download(url, StoragePaths.PACKS_DIR, (behavior ? "beh" : "res")
				+ NameUtils.toFileName(title) + ".mcpack", callback);
	}

	@Override
	public boolean isPackDownloaded(String title, boolean behavior) {
		// Uses the same naming rule as downloadPack, so a pack counts as downloaded once that file
		// exists.
		File file = new File(StoragePaths.PACKS_DIR + (behavior ? "beh" : "res")
				+ NameUtils.toFileName(title) + ".mcpack");
		return file.exists();
	}

	@Override
	public void findPack(String title, boolean behavior, PackPathListener listener) {
		// Reports the path of an existing pack file, built by the same naming rule, or onNotFound
		// otherwise.
		File file = new File(StoragePaths.PACKS_DIR + (behavior ? "beh" : "res")
				+ NameUtils.toFileName(title) + ".mcpack");
		if (file.exists())
			listener.onFound(file.getPath());
		else
			listener.onNotFound();
	}

	@Override
	public int saveAddon(AddonItem addon) {
		return database.saveAddon(addon);
	}

	@Override
	public boolean isFavorite(int id) {
		return database.isFavorite(id);
	}

	@Override
	public int countMatches(String title) {
		return database.countMatches(title);
	}

	@Override
	public void getCategories(CategoryListener listener) {
		if (cache == null)
			return;
		// A null or empty category list gives onEmpty; an unloaded cache returns above without any
		// call.
		if (cache.getCategories() == null || cache.getCategories().size() == 0)
			listener.onEmpty();
		else
			listener.onCategories(cache.getCategories());
	}

}
