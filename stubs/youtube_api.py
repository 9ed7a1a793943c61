#!/usr/bin/env python3
"""Stand-in for the YouTube Data API, which can't be had here: it answers
GET /youtube/v3/playlistItems in the API's JSON shape, paging by maxResults and pageToken through
the playlist in the JSON file named on its command line (a list of {"videoId", "title",
"publishedAt"}), and serves the thumbnails it names, a plain solid PNG each, under /vi/.
Usage: python3 stubs/youtube_api.py PLAYLIST_FILE [PORT]"""
import json, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

VIDEOS = json.load(open(sys.argv[1]))
VIDEO_IDS = {v['videoId'] for v in VIDEOS}
THUMBNAILS = {'default.png': (120, 90), 'high.png': (480, 360)}


def png(video_id, width, height):
    """A solid PNG in a colour of the video's own."""
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = (b'\0' + zlib.crc32(video_id.encode()).to_bytes(4, 'big')[:3] * width) * height
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        parts = url.path.split('/')  # a thumbnail's: '', 'vi', videoId, 'default.png'
        if url.path == '/youtube/v3/playlistItems':
            size, token = int(query.get('maxResults', 5)), query.get('pageToken', '0')
            if not token.isdigit() or int(token) >= max(len(VIDEOS), 1):
                return self.send_error(400, 'invalid pageToken')
            start, base = int(token), 'http://%s/vi/' % self.headers['Host']
            items = [{'snippet': {'title': v['title'], 'position': start + i, 'publishedAt': v['publishedAt'],
                                  'resourceId': {'videoId': v['videoId']},
                                  'thumbnails': {k.split('.')[0]: {'url': base + v['videoId'] + '/' + k} for k in THUMBNAILS}}}
                     for i, v in enumerate(VIDEOS[start:start + size])]
            page = {'items': items, 'pageInfo': {'totalResults': len(VIDEOS), 'resultsPerPage': size}}
            if start + size < len(VIDEOS):
                page['nextPageToken'] = str(start + size)
            if start:
                page['prevPageToken'] = str(max(start - size, 0))
            self.reply('application/json', json.dumps(page).encode())
        elif len(parts) == 4 and parts[1] == 'vi' and parts[2] in VIDEO_IDS and parts[3] in THUMBNAILS:
            self.reply('image/png', png(parts[2], *THUMBNAILS[parts[3]]))
        else:
            self.send_error(404)

    def reply(self, content_type, body):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


ThreadingHTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 8089), Handler).serve_forever()
