#!/usr/bin/env python3
"""Stand-in for the servers the app talks to: the DC upload endpoint.

One process on a localhost port; it keeps what it receives in a folder.
    python3 stubs/server/server.py PORT FOLDER
FOLDER/dc.log            one line per DC event posted to /dc.php
"""
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

FOLDER = ''


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.serve(b'')

    def do_POST(self):
        self.serve(self.rfile.read(int(self.headers.get('Content-Length', 0))))

    def serve(self, body):
        url = urllib.parse.urlsplit(self.path)
        name = url.path.rsplit('/', 1)[-1]
        if name == 'dc.php':
            self.keep('dc.log', body + b'\n')
        self.answer(b'ok')

    def log_message(self, format, *args):
        pass

    def keep(self, path, data):
        path = os.path.join(FOLDER, path)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'ab') as f:
            f.write(data)

    def answer(self, data):
        self.send_response(200)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    FOLDER = sys.argv[2]
    os.makedirs(FOLDER, exist_ok=True)
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
