public final class FloodFill {

    public static void expandCell(int gx, int gy) {
        // an empty start cell has no value to mark or to step from
        if (LevelMap.tiles[gy][gx] == 0)
            return;
        LevelMap.chainCount++;
        int startType = LevelMap.tiles[gy][gx];
        // mark the cell as visited by lifting it out of the normal value range
        LevelMap.tiles[gy][gx] = startType + 9;
        int x1, y1;
        for (int i = 0; i < LevelMap.neighbors.length; i++) {
            LevelMap.neighborStatus(gx, gy);
            x1 = LevelMap.neighbors[i][0];
            y1 = LevelMap.neighbors[i][1];
            if ((x1 >= 0 && x1 < LevelMap.cols) &&
                    (y1 >= 0 && y1 < LevelMap.rows) &&
                    ((LevelMap.tiles[y1][x1] == startType + 1) ||
                    (LevelMap.tiles[y1][x1] == startType - 1))
                    && (LevelMap.tiles[y1][x1] <= 9) && (LevelMap.tiles[y1][x1] > 0)) {
                expandCell(x1, y1);
            }
        }
    }

}
