/*
 * Carries four counts, for albums, songs, artists and genres. The constructor sets all four
 * together, and each has its own setter.
 */
package oreo.player.music.org.oreomusicplayer.data.model.entity;

public class MenuSongInfoData {
    private int numberAlbum;

    public int getNumberAlbum() {
        return numberAlbum;
    }

    public void setNumberAlbum(int numberAlbum) {
        this.numberAlbum = numberAlbum;
    }

    public int getNumberSong() {
        return numberSong;
    }

    public void setNumberSong(int numberSong) {
        this.numberSong = numberSong;
    }

    public int getNumberArtist() {
        return numberArtist;
    }

    public void setNumberArtist(int numberArtist) {
        this.numberArtist = numberArtist;
    }

    public int getNumberGenre() {
        return numberGenre;
    }

    public void setNumberGenre(int numberGenre) {
        this.numberGenre = numberGenre;
    }

    private int numberSong;
    private int numberArtist;
    private int numberGenre;

    /**
     * Arguments come in the order album, song, artist, genre. All four are ints, so swapping two
     * of them still compiles and silently stores the wrong counts.
     */
    public MenuSongInfoData(int numberAlbum, int numberSong, int numberArtist, int numberGenre) {
        this.numberAlbum = numberAlbum;
        this.numberSong = numberSong;
        this.numberArtist = numberArtist;
        this.numberGenre = numberGenre;
    }
}
