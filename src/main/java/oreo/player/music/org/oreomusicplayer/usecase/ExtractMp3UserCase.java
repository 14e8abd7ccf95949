/*
 * Finds MP3 files on external storage, reads their tags with MediaMetadataRetriever into
 * SongEntity objects, and merges in rows from SongRepository that can rename songs, add play data
 * or drop them. The merged list is kept in the static listSongAlreadyLoaded. Albums, artists,
 * genres, menu counts and playlist contents are all built from it through getPlaylist, which
 * rescans storage only when forced or when the cache is still null. Folder and ringtone listings
 * instead read the file system and tags again on each call. Each public loader wraps its work in
 * Single.fromCallable, so nothing runs until a subscriber subscribes, and any exception thrown
 * inside reaches the subscriber as an error.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.graphics.Palette;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelia.maker.presenter.RingtoneEditorPresenter;

import io.reactivex.Single;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import oreo.player.music.org.oreomusicplayer.R;
import oreo.player.music.org.oreomusicplayer.app.utils.AndroidUtils;
import oreo.player.music.org.oreomusicplayer.app.utils.LogUtils;
import oreo.player.music.org.oreomusicplayer.data.model.entity.AlbumEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.ArtistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.FolderEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MenuSongInfoData;
import oreo.player.music.org.oreomusicplayer.data.model.entity.MusicTypeEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.PlaylistEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.RingtoneEntity;
import oreo.player.music.org.oreomusicplayer.data.model.entity.SongEntity;
import oreo.player.music.org.oreomusicplayer.data.model.repository.SongRepository;

public class ExtractMp3UserCase {
    private static final String Tag = ExtractMp3UserCase.class.getSimpleName();
    /**
     * Holds the last merged song list. It stays null until getPlaylist(boolean, Context) first
     * runs, is replaced by each rescan, and is edited in place by later merges, so every caller of
     * getPlaylist receives this same list and the same SongEntity objects.
     */
    private static ArrayList<SongEntity> listSongAlreadyLoaded;

    /**
     * Sorts by song name, ignoring case, on a copy so the cached list keeps its own order; a song
     * with no title tag sorts under getSongName's placeholder.
     */
    public static Single<List<SongEntity>> extractData(final boolean forceLoad, final Context context) {
        // fromCallable runs call on each subscription, on whatever thread subscribes, so with
        // forceLoad true every subscription walks the whole storage tree again.
        return Single.fromCallable(new Callable<List<SongEntity>>() {
            @Override
            public List<SongEntity> call() throws Exception {
                final List<SongEntity> list = new ArrayList<>(getPlaylist(forceLoad,context));
                Collections.sort(list, new Comparator<SongEntity>() {
                    @Override
                    public int compare(SongEntity o1, SongEntity o2) {
                        return o1.getSongName().compareToIgnoreCase(o2.getSongName());
                    }
                });
                return list;
            }
        });

    }

    /**
     * Ringtones are not cached: each subscription lists the ringtone folder and reads the metadata
     * of every matching file.
     */
    public static Single<List<RingtoneEntity>> getListRingtone(final Context context) {
        return Single.fromCallable(new Callable<List<RingtoneEntity>>() {
            @Override
            public List<RingtoneEntity> call() throws Exception {
                return getRingtoneList(context);
            }
        });
    }

    /**
     * Album grouping also decodes each album's cover art to pick colours, so it costs more than
     * extractData for the same forceLoad.
     */
    public static Single<List<AlbumEntity>> getAlbum(final boolean forceLoad, final Context context) {
        return Single.fromCallable(new Callable<List<AlbumEntity>>() {
            @Override
            public List<AlbumEntity> call() throws Exception {
                return AddSongToAlbum(forceLoad,context);
            }
        });
    }

    /**
     * A path that MediaMetadataRetriever cannot open throws inside the callable, and the Single
     * delivers that as an error instead of a default image.
     */
    public static Single<Bitmap> getBitmap(final Context context, final String songPath) {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return getBitmapFromPath(context, songPath);
            }
        });
    }

    /**
     * Grouping is by singer name after the database merge, so a singer renamed in the database
     * forms its own artist entry.
     */
    public static Single<List<ArtistEntity>> getArtists(final boolean forceLoad, final Context context) {
        return Single.fromCallable(new Callable<List<ArtistEntity>>() {
            @Override
            public List<ArtistEntity> call() throws Exception {
                return GetListArtist(forceLoad,context);
            }
        });
    }

    /**
     * Songs with no genre tag belong to no entry, so the entries together can hold fewer songs
     * than extractData returns.
     */
    public static Single<List<MusicTypeEntity>> getTypeMusics(final boolean forceLoad, final Context context) {
        return Single.fromCallable(new Callable<List<MusicTypeEntity>>() {
            @Override
            public List<MusicTypeEntity> call() throws Exception {
                return musicType(forceLoad,context);
            }
        });
    }

    /**
     * Every count passes forceLoad false, so only the first getPlaylist call here can scan storage
     * and the other three reuse the cache it leaves; album counting still extracts cover colours
     * for each album.
     */
    public static Single<MenuSongInfoData> getMenuSongData(final Context context) {
        return Single.fromCallable(new Callable<MenuSongInfoData>() {
            @Override
            public MenuSongInfoData call() throws Exception {
                int songCount = getPlaylist(false,context).size();
                int albumCount = AddSongToAlbum(false,context).size();
                int singerCount = GetListArtist(false,context).size();
                int typeSongCount = musicType(false,context).size();
                return new MenuSongInfoData(albumCount, songCount, singerCount, typeSongCount);
            }
        });
    }

    /**
     * Folder listing bypasses the song cache and the database merge, so names and availability
     * stored in the database do not apply here.
     */
    public static Single<List<FolderEntity>> getListFolder() {
        return Single.fromCallable(new Callable<List<FolderEntity>>() {
            @Override
            public List<FolderEntity> call() throws Exception
            {
                return getSongInFolder();
            }
        });
    }

    /**
     * With forceLoad false and a cache present, the database entries are merged into the cached
     * songs; otherwise external storage is scanned again. Database rows mark songs unavailable, or
     * override their name, album and singer and give their favourite mark and play counts.
     */
    private static List<SongEntity> getPlaylist(final boolean forceLoad, final Context context) {
        final SongRepository songRepository = new SongRepository(context);
        // The database is read on both paths, so each call, cached or not, sees the latest stored
        // names, counts and availability.
        final List<SongEntity> listSongInDao = songRepository.getAllSong();
        if (listSongAlreadyLoaded != null && !forceLoad) {
            if (listSongInDao != null) {
                for (int i = 0; i < listSongAlreadyLoaded.size(); i++) {
                    for (int j = 0; j < listSongInDao.size(); j++) {
                        // Songs are matched to database rows by exact path string, and the break
                        // below applies only the first row with that path.
                        if (listSongAlreadyLoaded.get(i).getPath().equals(listSongInDao.get(j).getPath())) {
                            if (listSongInDao.get(j).isAvailable()) {
                                listSongAlreadyLoaded.get(i).setSingerName(listSongInDao.get(j).getSingerName());
                                listSongAlreadyLoaded.get(i).setAlbum(listSongInDao.get(j).getAlbum());
                                listSongAlreadyLoaded.get(i).setSongName(listSongInDao.get(j).getSongName());
                                listSongAlreadyLoaded.get(i).setFavorite(listSongInDao.get(j).isFavorite());
                                listSongAlreadyLoaded.get(i).setNumberPlayed(listSongInDao.get(j).getNumberPlayed());
                                listSongAlreadyLoaded.get(i).setLastPlayed(listSongInDao.get(j).getLastPlayed());
                            }
                            else {
                                // The next song moves into index i, so i steps back to merge it too.
                                listSongAlreadyLoaded.remove(i--);
                            }
                            break;
                        }
                    }
                }
            }
            // The cached list itself is returned, not a copy, so the removals above are visible to
            // every holder of it.
            return listSongAlreadyLoaded;
        }
        // Rescan path, taken when forced or when nothing is cached yet.
        final List<SongEntity> list = new ArrayList<>();
        final File fullListFolder = Environment.getExternalStorageDirectory();
        final List<String> listSongPath = new ArrayList<>();
        // Collects every .mp3 path under the storage root, depth first; unreadable folders add
        // nothing.
        listSongPath.addAll(getPlaylist(fullListFolder));
        for (String songPath : listSongPath) {
            // Null for unreadable files and for tracks of 150 seconds or less, which are left out
            // of the list.
            final SongEntity songEntity = getSongfromPath(songPath);
            if (songEntity != null) {
                list.add(songEntity);
            }
        }
        // Here the outer loop walks database rows and the inner one walks scanned songs, so
        // removing index j and breaking at once needs no index correction.
        for (int i = 0; i < listSongInDao.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getPath().equals(listSongInDao.get(i).getPath())) {
                    if (listSongInDao.get(i).isAvailable()) {
                        list.get(j).setSongName(listSongInDao.get(i).getSongName());
                        list.get(j).setAlbum(listSongInDao.get(i).getAlbum());
                        list.get(j).setSingerName(listSongInDao.get(i).getSingerName());
                        list.get(j).setFavorite(listSongInDao.get(i).isFavorite());
                        list.get(j).setNumberPlayed(listSongInDao.get(i).getNumberPlayed());
                        list.get(j).setLastPlayed(listSongInDao.get(i).getLastPlayed());
                    }
                    else {
                        // A song whose row is marked unavailable is dropped on every rescan for as
                        // long as its row says so.
                        list.remove(j);
                    }
                    break;
                }
            }
        }
        // The cache becomes a fresh copy, and that copy, not list, is returned, so later in-place
        // merges act on what callers already hold.
        listSongAlreadyLoaded = new ArrayList<>(list);
        return listSongAlreadyLoaded;
    }

    /**
     * Builds a RingtoneEntity from the file name and the duration tag; name, singer and type are
     * left empty.
     */
    private static RingtoneEntity getRingtonefromPath(String _path) {
        try {
            File song = new File(_path);
            // Size is whole mebibytes rounded down by integer division: 5,767,168 bytes gives
            // 5632, then 5, so any file under 1 MiB reports 0.
            final long filesize = song.length() / 1024 / 1024;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(_path);
            final String filename = song.getName();
            // The duration tag is a millisecond count as a string; it is stored raw and also
            // formatted for display.
            final String songduration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            LogUtils.logE(Tag, "duration: " + songduration);
            final String name = "";
            final String singer = "";
            final String duration = AndroidUtils.formatDuration(songduration);
            final String type = "";
            final String path = _path;
            return new RingtoneEntity(filename,songduration, name, singer, path, duration, type,filesize);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for any file that cannot be read or whose duration tag is missing, not a
     * number, or not above 150000 ms.
     */
    private static SongEntity getSongfromPath(String _path) {
        try {
            File sound = new File(_path);
            // Same whole-mebibyte size as in getRingtonefromPath.
            final long filesize = sound.length() / 1024 / 1024;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(_path);
            // The album is null when the file has no album tag.
            final String album = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            final String songname = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            final String song_singer = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            final String songduration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            final String type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
            mmr.release();
            final String duration = AndroidUtils.formatDuration(songduration);
            // The title is null when the file has no title tag and is stored as it is.
            final String name = songname;
            // Songs without an artist tag get the literal "<unknown>", so GetListArtist groups
            // them all under that one name.
            final String singer = song_singer == null ? "<unknown>" : song_singer;
            final String path = _path;
            // Only tracks longer than 150 seconds count as songs
            if (songduration != null && Integer.parseInt(songduration) > 150000) {
                return new SongEntity(name, songduration, album, singer, path, duration, type, filesize);
            }
        }
        catch (Exception e) {
        }
        return null;
    }

    /**
     * Keeps distinct, non-null album names in the order they first appear; contains makes this
     * quadratic in the song count.
     */
    private static List<String> getAllAlbum(List<SongEntity> list) {
        List<String> listAlbum = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getAlbum() != null && !listAlbum.contains(list.get(j).getAlbum())) {
                listAlbum.add(list.get(j).getAlbum());
            }
        }
        return listAlbum;
    }

    /**
     * Produces one AlbumEntity per distinct album name, in first-appearance order; songs with no
     * album tag end up in none.
     */
    private static List<AlbumEntity> AddSongToAlbum(final boolean forceLoad, final Context context) {
        final List<AlbumEntity> list = new ArrayList<>();
        final List<SongEntity> listSongAlbum = getPlaylist(forceLoad,context);
        if (listSongAlbum != null) {
            final List<String> listAlbum = getAllAlbum(listSongAlbum);
            for (int i = 0; i < listAlbum.size(); i++) {
                final List<SongEntity> songsInAlbum = new ArrayList<>();
                for (int j = 0; j < listSongAlbum.size(); j++) {
                    if (listSongAlbum.get(j).getAlbum() != null && listAlbum.get(i).equals(listSongAlbum.get(j).getAlbum())) {
                        songsInAlbum.add(listSongAlbum.get(j));
                    }
                }
                if (songsInAlbum.size() > 0) {
                    // The first song in list order supplies the singer, the art path and the
                    // colours, so an album with several singers shows only the first one.
                    list.add(new AlbumEntity(listAlbum.get(i), songsInAlbum.get(0).getSingerName(),songsInAlbum.get(0).getPath(),songsInAlbum,getColor(context,songsInAlbum.get(0).getPath())));
                }
            }
        }
        return list;
    }

    /**
     * Reads the cover art at path, or the default drawable, and collects four swatch colours from
     * Palette.
     */
    private static List<Integer> getColor(final Context context, final String path) {
        final List<Integer> color = new ArrayList<>();
        Bitmap bitmap = getBitmapFromPath(context, path);
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@NonNull Palette palette) {
                // Colours are added in the fixed order light vibrant, vibrant, light muted, muted,
                // each falling back to md_purple_100 when the palette lacks that swatch.
                color.add(palette.getLightVibrantColor(context.getResources().getColor(R.color.md_purple_100)));
                color.add(palette.getVibrantColor(context.getResources().getColor(R.color.md_purple_100)));
                color.add(palette.getLightMutedColor(context.getResources().getColor(R.color.md_purple_100)));
                color.add(palette.getMutedColor(context.getResources().getColor(R.color.md_purple_100)));
            }
        });
        return color;
    }

    /**
     * Depth-first walk: .mp3 files in rootFolder come first, then the results of each subfolder in
     * listFiles order.
     */
    private static List<String> getPlaylist(File rootFolder) {
        final List<String> songPath = new ArrayList<>();
        try {
            // listFiles returns null for an unreadable folder; the NullPointerException is caught
            // below and the folder adds nothing.
            if (rootFolder.listFiles(new FileExtensionFilter()).length > 0) {
                for (File file : rootFolder.listFiles(new FileExtensionFilter())) {
                    songPath.add(file.getPath());
                }
            }
            for (File file : rootFolder.listFiles()) {
                if (file.isDirectory()) {
                    // Each recursive call has its own catch, so one unreadable subfolder does not
                    // stop its siblings.
                    songPath.addAll(getPlaylist(file));
                }
            }
        }
        catch (Exception e) {

        }
        return songPath;
    }

    static class FileExtensionFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            // Only all-lower or all-upper extensions match, so a name ending in ".Mp3" is skipped
            // here, while GetMp3Folder and songInFolder match any case.
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }

    /**
     * Returns the names, not paths, of top-level entries of the storage root that directly hold at
     * least one .mp3 file; MP3s only in deeper subfolders leave their top-level folder out.
     */
    private static List<String> GetMp3Folder() {
        final List<String> list = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString();
        File directory = new File(path);
        File[] files = directory.listFiles();
        // Without storage access the listing is null, and there is no folder to list.
        for (int i = 0; files != null && i < files.length; i++) {
            final File parent = new File(directory,files[i].getName());
            // listFiles gives null for plain files, so only directories are examined.
            File[] childrens = parent.listFiles();
            if (childrens != null) {
                for (int j = 0; j < childrens.length; j++) {
                    if(childrens[j].getName().toLowerCase(Locale.getDefault()).endsWith(".mp3")) {
                        // The break adds each folder at most once, however many MP3s it holds.
                        list.add(files[i].getName());
                        break;
                    }
                }
            }
        }

        return list;
    }

    /**
     * Lists only direct, non-folder files ending in ".m4a" or ".wav" (case-sensitive) in the
     * folder that RingtoneEditorPresenter reports.
     */
    private static List<RingtoneEntity> getRingtoneList(final Context context) {
        final String path = RingtoneEditorPresenter.getRingtoneFolderPath(context);
        LogUtils.logE(Tag, "path: " + path);
        final List<RingtoneEntity> list = new ArrayList<>();
        try {
            File folder = new File(path);
            File[] fileList = folder.listFiles();
            LogUtils.logE(Tag, "filelist: " + fileList.length);
            for (File file : fileList) {
                LogUtils.logE(Tag, file.getPath());
                if(!file.isDirectory() && (file.getName().endsWith(".m4a") || file.getName().endsWith(".wav"))) {
                   // Files whose metadata cannot be read come back null and are left out.
                   final RingtoneEntity ringtoneEntitiy = getRingtonefromPath(file.getAbsolutePath());
                   if (ringtoneEntitiy != null) {
                       list.add(ringtoneEntitiy);
                   }
                }
            }
            return list;
        }
        catch (Exception e) {
            // If the folder is missing or unreadable the result is the empty list.
            return list;
        }
    }

    /**
     * Like GetMp3Folder, this matches ".mp3" case-insensitively.
     */
    private static FolderEntity songInFolder(String folder) {
        // The folder name is a top-level entry from GetMp3Folder, joined to the storage root.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + folder + "/";
        List<SongEntity> list = new ArrayList<>();
        try {
            File directory = new File(path);
            File[] listFile = directory.listFiles();
            // Subfolders are not entered; only files directly in this folder are read.
            for (File file : listFile) {
                if(!file.isDirectory() && file.getName().toLowerCase(Locale.getDefault()).endsWith(".mp3")) {
                    // The same 150-second rule applies, so a folder that GetMp3Folder listed can
                    // come back with an empty song list when all its MP3s are short.
                    final SongEntity songEntity = getSongfromPath(file.getAbsolutePath());
                    if (songEntity != null) {
                        list.add(songEntity);
                    }
                }
            }
            return new FolderEntity(folder, list);
        }
        catch (Exception e) {
            // A null listing or any other failure gives null, which getSongInFolder drops.
            return null;
        }

    }

    /**
     * Builds one FolderEntity per name from GetMp3Folder, in the same order, leaving out folders
     * that fail to read.
     */
    private static List<FolderEntity> getSongInFolder() {
        List<FolderEntity> list = new ArrayList<>();
        List<String> listFolder = GetMp3Folder();
        for (int i = 0; i < listFolder.size(); i++) {
            FolderEntity folderEntity = songInFolder(listFolder.get(i));
            if (folderEntity != null) {
                list.add(folderEntity);
            }
        }
        return list;
    }

    /**
     * Groups the merged song list by singer name in first-appearance order and records each
     * singer's count of distinct albums.
     */
    private static List<ArtistEntity> GetListArtist(final boolean forceLoad, final Context context) {
        final List<SongEntity> allSong = getPlaylist(forceLoad,context);
        final List<String> listArtist = Artist(allSong);
        final List<ArtistEntity> list = new ArrayList<>();
        for (int i = 0; i < listArtist.size(); i++) {
            final List<SongEntity> songArtist = new ArrayList<>();
            for (int j = 0; j < allSong.size(); j++) {
                if (listArtist.get(i).equals(allSong.get(j).getSingerName())) {
                    songArtist.add(allSong.get(j));
                }
            }
            final int numberOfAlbum = numberAlbum(songArtist);
            // Every name from Artist belongs to at least one song, so an entry is added for each.
            if (songArtist.size() >= 0) {
                // A new colour is taken from AndroidUtils.randomColor on every call; it is not
                // stored with the artist.
                list.add(new ArtistEntity(listArtist.get(i),numberOfAlbum,songArtist, AndroidUtils.randomColor()));
            }
        }
        return list;
    }

    /**
     * Distinct singer names in first-appearance order; unlike getAllAlbum, a null name would be
     * kept as an entry.
     */
    private static List<String> Artist(List<SongEntity> list) {
        List<String> listArtist = new ArrayList<>();
        for (SongEntity song : list) {
            if (!listArtist.contains(song.getSingerName())) {
                listArtist.add(song.getSingerName());
            }
        }
        return listArtist;
    }

    /**
     * Counts distinct album values, with null counted as one: albums A, null, A, B give 3.
     */
    private static int numberAlbum(List<SongEntity> list) {
        List<String> listAlbum = new ArrayList<>();
        for (SongEntity song : list) {
            if (!listAlbum.contains(song.getAlbum())) {
                listAlbum.add(song.getAlbum());
            }
        }
        return listAlbum.size();
    }

    /**
     * Distinct non-null genre strings in first-appearance order; genres are compared exactly, so
     * "Rock" and "rock" become two entries.
     */
    private static List<String> getAllTypeMusic(List<SongEntity> list) {
        List<String> listType = new ArrayList<>();
        for (SongEntity song : list) {
            if (song.getType() != null && !listType.contains(song.getType())) {
                listType.add(song.getType());
            }
        }
        return listType;
    }

    private static List<MusicTypeEntity> musicType(final boolean forceLoad, final Context context) {
        final List<MusicTypeEntity> list = new ArrayList<>();
        final List<SongEntity> allSong = getPlaylist(forceLoad,context);
        final List<String> listType = getAllTypeMusic(allSong);
        // The song list is scanned once per genre, so the cost grows with genres times songs.
        for (int i = 0; i < listType.size(); i++) {
            final List<SongEntity> songType = new ArrayList<>();
            for (int j = 0; j < allSong.size(); j++) {
                if (allSong.get(j).getType() != null && listType.get(i).equals(allSong.get(j).getType())) {
                    songType.add(allSong.get(j));
                }
            }
            list.add(new MusicTypeEntity(listType.get(i),songType, AndroidUtils.randomColor()));
        }
        return list;
    }

    /**
     * Prefers the embedded picture and falls back to the ic_def_album drawable when there is none;
     * a path the retriever cannot open throws instead.
     */
    private static Bitmap getBitmapFromPath(final Context context, final String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        byte[] data = mediaMetadataRetriever.getEmbeddedPicture();
        Bitmap bitmap;
        if (data != null) {
            // decodeByteArray returns null when the embedded bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_def_album);
        }
        return bitmap;
    }

    /**
     * songInPlaylist holds a JSON array of song paths; they are resolved against the song cache
     * into SongEntity objects, and the playlist gets a new colour.
     */
    public static void fillListSongEntityToPlaylist(final PlaylistEntity playlistEntity, final Context context) {
        if (playlistEntity == null) return;
        String songInPlaylistString = playlistEntity.getSongInPlaylist();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Gson returns null for a null string, which getSongFromListSongPath turns into an empty
        // list; Gson builds an ArrayList for a List target, which the cast below needs.
        List<String> listSongEntityString = new Gson().fromJson(songInPlaylistString, type);
        playlistEntity.setSongEntities(getSongFromListSongPath(context, (ArrayList<String>) listSongEntityString));
        playlistEntity.setColor(AndroidUtils.randomColor());
    }

    /**
     * Keeps the stored path order and drops paths with no song in the cache, such as deleted
     * files, songs marked unavailable or tracks that are too short.
     */
    private static ArrayList<SongEntity> getSongFromListSongPath(final Context context, final ArrayList<String> listSongPath) {
        if (listSongAlreadyLoaded == null) {
            // Fills the cache first, which may scan all of storage, because the lookups below read
            // it directly.
            getPlaylist(false,context);
        }
        if (listSongPath == null) return new ArrayList<>();
        final ArrayList<SongEntity> result = new ArrayList<>();
        for (int i = 0, songSize = listSongPath.size(); i < songSize; i++) {
            SongEntity songEntity = new SongEntity(listSongPath.get(i));
            // contains and indexOf rely on SongEntity.equals matching a path-only SongEntity
            // against a full one; each lookup scans the cache twice.
            if (listSongAlreadyLoaded.contains(songEntity)) {
                int index = listSongAlreadyLoaded.indexOf(songEntity);
                result.add(listSongAlreadyLoaded.get(index));
            }
        }
        return result;
    }
}
