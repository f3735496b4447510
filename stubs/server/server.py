#!/usr/bin/env python3
"""Stand-in for the servers the app talks to: the DC upload endpoint and the bundle server.

One process on a localhost port; it keeps what it receives in a folder.
    python3 stubs/server/server.py PORT FOLDER
FOLDER/requests.log      one line per request (its path)
FOLDER/dc.log            one line per DC event posted to /dc.php
FOLDER/create_udid.log   one line per login info (its query)
FOLDER/logs/FILE         each log posted to /log.php?...&file=FILE
FOLDER/proxies/MAC       the proxy "host:port" that /get_proxy.php?mac=MAC answers
FOLDER/projects/PACKAGE/VERSION/PACKAGE.apk   the builds that /latestversion_session.php and
                         /projects/... serve
A request sent through this server as a proxy (with the whole URL) is served the same way.
"""
import os
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

FOLDER = ''


def version_key(version):
    return [int(part) if part.isdigit() else 0 for part in version.split('.')]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.serve(b'')

    def do_POST(self):
        self.serve(self.rfile.read(int(self.headers.get('Content-Length', 0))))

    def serve(self, body):
        url = urllib.parse.urlsplit(self.path)
        query = dict(urllib.parse.parse_qsl(url.query))
        name = url.path.rsplit('/', 1)[-1]
        self.keep('requests.log', self.path.encode() + b'\n')
        if name == 'dc.php':
            self.keep('dc.log', body + b'\n')
        elif name == 'create_udid.php':
            self.keep('create_udid.log', url.query.encode() + b'\n')
        elif name == 'log.php':
            self.keep(os.path.join('logs', os.path.basename(query.get('file', 'unnamed.log'))), body)
        elif name == 'get_proxy.php':
            return self.answer(self.read(os.path.join('proxies', os.path.basename(query.get('mac', '')))) or b'')
        elif name == 'latestversion_session.php':
            project = os.path.basename(query.get('project', ''))
            folder = os.path.join(FOLDER, 'projects', project)
            versions = [v for v in os.listdir(folder) if os.path.isfile(os.path.join(folder, v, project + '.apk'))] \
                if os.path.isdir(folder) else []
            if not versions:
                return self.answer(None)
            return self.answer(max(versions, key=version_key).encode())
        elif url.path.startswith('/projects/'):
            parts = [p for p in url.path.split('/') if p and p != '..']
            return self.answer(self.read(os.path.join(*parts)))
        self.answer(b'ok')

    def log_message(self, format, *args):
        pass

    def keep(self, path, data):
        path = os.path.join(FOLDER, path)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'ab') as f:
            f.write(data)

    def read(self, path):
        path = os.path.join(FOLDER, path)
        if not os.path.isfile(path):
            return None
        with open(path, 'rb') as f:
            return f.read()

    def answer(self, data):
        if data is None:
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    FOLDER = sys.argv[2]
    os.makedirs(FOLDER, exist_ok=True)
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
