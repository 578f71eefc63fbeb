-- issue 7
-- DBCache: one row per cached query; entry is the serialized result, lifetime the write time in ms, rank the hit count.
CREATE TABLE IF NOT EXISTS cache (entry bytea, query VARCHAR(200), lifetime BIGINT, rank INT);
